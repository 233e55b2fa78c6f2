/*
 * Library service contract for opening URLs, building an Intent from an object and Uri, starting a
 * jump with an optional bundle, request code and intent decorators, and registering an
 * OnJumpPreLisener.
 */
package com.velralio.base.interfaces;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.velralio.comp_service.interfaces.OnJumpPreLisener;
import com.velralio.comp_service.router.ui.IComponentRouter;

import java.util.List;

public interface ICompService extends ILibService {
    void openUrl(String url);
    Intent buildIntent(Object object, Uri uri);
    boolean startJump(Object object, String url, Bundle bundle, Integer requestCode, List<IComponentRouter.IntentDecor> decors);
    void addJumpPreListener(OnJumpPreLisener onJumpPreLisener);
}
