/*
 * Pairs a name with a minImage string as two public fields.
 */
package com.velralio.myelong.entity.others;

import java.io.Serializable;

public class SRImageInfo implements Serializable {
	public String name;
	public String minImage;
}
