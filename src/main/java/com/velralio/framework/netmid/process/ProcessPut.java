/*
 * Turns a request into a URL that carries its body in the query string. After the inherited
 * processing step runs, the request's JSON from build() is AES-encrypted with the key from
 * getRsaSign. The result is appended to the Husky URL and name as the req parameter, with the
 * inherited traceId as randomId.
 */
package com.velralio.framework.netmid.process;

import com.velralio.framework.netmid.request.RequestOption;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.net.URLEncoder;

public class ProcessPut extends BaseProcess {

	public static ChangeQuickRedirect changeQuickRedirect;

	public ProcessPut(int signId) {
		super(signId);
	}

	@Override
	public void process(RequestOption requestOption) {
		// When a Robust patch is installed for this method, PatchProxy runs the patched code
		// instead, and the original body below is skipped.
		if (PatchProxy
				.proxy(new Object[] { requestOption }, this, changeQuickRedirect, false, 9067,
						new Class[] { RequestOption.class }, Void.TYPE)
				.isSupported) {
			return;
		}
		super.process(requestOption);
		String paramsStr = requestOption.build();
		String op = requestOption.getHusky().getName();
		String aesEncrypted = ProcessUtils.aesEncrypt(paramsStr, getRsaSign(requestOption));
		// Base64 text can contain '+', '/' and '=', so it is URL-encoded before going into the
		// query. For example, a Husky URL ".../api/" and name "save" give
		// ".../api/save?req=<encoded>&randomId=<traceId>".
		requestOption.setUrl(requestOption.getHusky().getUrl() + op + String.format("?req=%1$s&randomId=%2$s", URLEncoder.encode(aesEncrypted), traceId));

	}

}
