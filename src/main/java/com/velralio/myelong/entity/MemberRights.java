/*
 * Serializable holder pairing a title and subtitle with a list of UserRights entries.
 */
package com.velralio.myelong.entity;

import java.io.Serializable;
import java.util.List;

public class MemberRights implements Serializable {
	public String title;
	public String subTitle;
	public List<UserRights> userRights;
}
