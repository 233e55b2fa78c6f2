package tc_home.tchome_interface;

/**
 * Implementers are told each time the page's operating state changes.
 */
public interface OnOperatingInfoListener
{


    /**
     * 页面操作状态变化
     *
     * @param isOperating true:正在操作
     */
    void onOperatingInfoResult(boolean isOperating);
}
