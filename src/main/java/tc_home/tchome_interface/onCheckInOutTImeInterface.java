/*
 * Callback that receives a changed check-in and check-out date pair as two Calendar values.
 */
package tc_home.tchome_interface;

import java.util.Calendar;

public interface onCheckInOutTImeInterface {

    void onCheckInOutTimeChanged(Calendar begin,Calendar end);

}
