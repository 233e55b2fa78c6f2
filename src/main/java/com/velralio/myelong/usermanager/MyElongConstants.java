/*
 * Constants interface for this package; it declares no members.
 */
package com.velralio.myelong.usermanager;

public interface MyElongConstants {
}
