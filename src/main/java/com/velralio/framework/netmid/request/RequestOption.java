/*
 * Holds one request's parameters and turns them into a JSON body. Fields marked serialize=false
 * (the Husky endpoint, response class, tag and extra jsonParam) are kept out of the serialized
 * fields. build() merges the serialized fields with jsonParam. process() hands this object to the
 * IProcess chosen by BaseRemoteService, which builds the final URL, and returns this object for
 * chaining. Each non-trivial method first defers to an installed Robust patch.
 */
package com.velralio.framework.netmid.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.velralio.base.service.BaseRemoteService;
import com.velralio.framework.net.request.BaseRequestOption;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.process.IProcess;
import com.velralio.framework.netmid.response.IResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.Map;

/**
 * 请求参数基类。注意：该类所有属性、子类的属性必须都是可序列化的。
 * 
 */
public class RequestOption extends BaseRequestOption implements Serializable{

	public static ChangeQuickRedirect changeQuickRedirect;

	private static final long serialVersionUID = 1L;

	/**
	 * Endpoint descriptor. getAction and the processors read its URL and name to form the request
	 * address.
	 */
	@JSONField(serialize=false)
	private IHusky husky;
	
	@JSONField(serialize=false)
	private Class<? extends IResponse<?>> beanClass;
	
	@JSONField(serialize=false)
	private Object tag;
	
	/**
	 * Extra parameters merged into the body by build(). A nested "body" object changes how the
	 * merge is done.
	 */
	@JSONField(serialize=false)
	private JSONObject jsonParam;
	
	public RequestOption() {
		// Every new request starts with gzip set as its compression.
		setCompress("gzip");
	}

	
	/**
	 * 获取对应的Husky
	 */
	@JSONField(serialize=false)
	public IHusky getHusky() {
		return husky;
	}

	public void setHusky(IHusky husky) {
		this.husky = husky;
	}

	public void setBeanClass(Class<? extends IResponse<?>> beanClass) {
		this.beanClass = beanClass;
	}
	
	/**
	 * 获取Response的Class
	 */
	public Class<? extends IResponse<?>> getBeanClass() {
		return beanClass;
	}

	/**
	 * 构造json参数
	 */
	public String build(){
		PatchProxyResult result = PatchProxy
				.proxy(new Object[] {  }, this, changeQuickRedirect,
						false, 9078,
						new Class[] {  }, String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		// Serializing and re-parsing produces a mutable JSONObject of this object's serializable
		// fields, leaving out the serialize=false fields.
		JSONObject json = JSONObject.parseObject(JSONObject.toJSONString(this));
		if(jsonParam != null){
			JSONObject content = jsonParam.getJSONObject("body");
			if(content != null){
				// When jsonParam has a "body" object, this object's fields are written into it,
				// replacing keys with the same name. jsonParam itself then becomes the result. For
				// example, fields {"a":1} and jsonParam {"body":{"b":2},"h":3} give
				// {"body":{"b":2,"a":1},"h":3}. The jsonParam held by this request is changed in
				// place.
				for(Map.Entry<String, Object> entry : json.entrySet()){
					content.put(entry.getKey(), entry.getValue());
				}
				jsonParam.put("body", content);
				json = jsonParam;
			}else{
				// Without a "body", jsonParam's entries are laid over the fields and win on
				// duplicate keys. For example, {"a":1} with {"a":5,"b":2} gives {"a":5,"b":2}.
				for(Map.Entry<String, Object> entry : jsonParam.entrySet()){
					json.put(entry.getKey(), entry.getValue());
				}
			}
		}
		// DisableCircularReferenceDetect makes fastjson write repeated objects out in full instead
		// of as "$ref" references.
		return JSON.toJSONString(json,SerializerFeature.DisableCircularReferenceDetect);
	}
	
	/**
	 * 交由对应的IProcess处理该请求
	 */
	public RequestOption process() {
		PatchProxyResult result = PatchProxy
				.proxy(new Object[] {  }, this, changeQuickRedirect,
						false, 9079,
						new Class[] {  }, RequestOption.class);
		if (result.isSupported) {
			return (RequestOption) result.result;
		}
		// If no processor is available, the failure is only reported, and the request is returned
		// without its URL being built.
		IProcess process = BaseRemoteService.createProcess(this);
		if(process != null){
			process.process(this);
		}else{
			BaseRemoteService.reportCrash("RequestOption", 
					new Exception("BaseRemoteService.getProcess == null"));
		}
		return this;
	}
	
	@JSONField(serialize=false)
	public Object getTag() {
		return tag;
	}


	public void setTag(Object tag) {
		this.tag = tag;
	}


	public void setJsonParam(JSONObject jsonParam) {
		this.jsonParam = jsonParam;
	}

	public JSONObject getJsonParam() {
		PatchProxyResult result = PatchProxy
				.proxy(new Object[] {  }, this, changeQuickRedirect,
						false, 9080,
						new Class[] {  }, JSONObject.class);
		if (result.isSupported) {
			return (JSONObject) result.result;
		}
		// A fresh empty object is returned but not stored, so changes made to it do not reach
		// build() unless it is passed back through setJsonParam.
		if(jsonParam == null){
			return new JSONObject();
		}
		return jsonParam;
	}


	public void setJsonParam(org.json.JSONObject jsonParam) {
		if (PatchProxy
				.proxy(new Object[] { jsonParam }, this, changeQuickRedirect,
						false, 9081,
						new Class[] { org.json.JSONObject.class }, Void.TYPE)
				.isSupported) {
			return;
		}
		// A null argument is ignored and keeps any existing jsonParam. The org.json object is
		// copied into a fastjson object by re-parsing its text.
		if(jsonParam != null){
			this.jsonParam = JSONObject.parseObject(jsonParam.toString());
		}
	}

	public void addHeader(String key, String value) {
		if (PatchProxy
				.proxy(new Object[] { key, value }, this, changeQuickRedirect,
						false, 9082,
						new Class[] { String.class, String.class }, Void.TYPE)
				.isSupported) {
			return;
		}
		getHttpHeader().put(key, value);
	}
	
	public void addHeader(Map<String, String> headers){
		if (PatchProxy
				.proxy(new Object[] { headers }, this, changeQuickRedirect,
						false, 9083,
						new Class[] { Map.class }, Void.TYPE).isSupported) {
			return;
		}
		getHttpHeader().putAll(headers);
	}

	@Override
	public void reset() {
		if (PatchProxy
				.proxy(new Object[] {  }, this, changeQuickRedirect,
						false, 9084,
						new Class[] {  }, Void.TYPE).isSupported) {
			return;
		}
		super.reset();
	}

	@Override
	@JSONField(serialize=false)
	public String getAction(){
		PatchProxyResult result = PatchProxy
				.proxy(new Object[] {  }, this, changeQuickRedirect,
						false, 9085,
						new Class[] {  }, String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		// The action is the Husky URL followed by its name, or null when no Husky is set.
		if(husky != null){
			return husky.getUrl() + husky.getName();
		}
		return null;
	}
}
