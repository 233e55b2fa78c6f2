package com.velralio.utils.permissions;

/**
 * grantResults entries match permissions by index, each one GRANTED or DENIED from PackageManager.
 */
public interface OnRequestPermissionsResultCallback {
    /**
     * Callback for the result from requesting permissions.
     *
     * @param requestCode  The request code of the permission request.
     * @param permissions  The requested permissions.
     * @param grantResults The grant results for the corresponding permissions.
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions,
                                    int[] grantResults);
}
