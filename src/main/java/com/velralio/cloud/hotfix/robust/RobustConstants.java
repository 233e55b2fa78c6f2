/*
 * Declares an empty class for Robust constants; it has no members.
 */
package com.velralio.cloud.hotfix.robust;

public class RobustConstants {
}
