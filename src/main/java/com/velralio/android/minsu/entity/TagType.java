/*
 * Image size tags, each with a numeric code, a lookup name, a size string and a description. Two
 * static lookups search values() in a loop.
 */
package com.velralio.android.minsu.entity;

/**
 * 标签类型
 * 
 */
public enum TagType {

	AH750_440(1, "AH750_440", "750*440", "宽:750,高:440"),
	AH750_400(2, "AH750_400", "750*400", "宽:750,高:400"),
	AH750_376(3, "AH750_376", "750*376", "宽:750,高:376"),
	AH200_200(4, "AH200_200", "200*200", "宽:200,高:200"),
	AH150_150(5, "AH150_150", "150*150", "宽:150,高:150"),
	AH120_120(6, "AH120_120", "120*120", "宽:120,高:120"),
	AH100_100(7, "AH100_100", "100*100", "宽:100,高:100"),
	AH750_388(8, "AH750_388", "750*388", "宽:750,高:388"),
	AH350_350(9, "AH350_350", "350*350", "宽:750,高:388"),
	AH500_500(10, "AH500_500", "500*500", "宽:750,高:388"),
	ORIGINAL_SIZE (0, "ori", "", "图片原始尺寸");

	private int tagCode;
	private String tagName;
	private String tagSize;
	private String explanation;

	TagType(int tagCode, String tagName, String tagSize, String explanation) {
		this.tagCode = tagCode;
		this.tagName = tagName;
		this.tagSize = tagSize;
		this.explanation = explanation;
	}

	public int tagCode() {
		return tagCode;
	}

	public String tagName() {
		return tagName;
	}

	public String tagSize() {
		return tagSize;
	}

	public String explanation() {
		return explanation;
	}

	/**
	 * Matches tagName exactly, for example "AH200_200". An unknown name, or a null one, returns
	 * null.
	 */
	public static TagType getTagType(String name) {
		for (TagType tagType : TagType.values()) {
			if (tagType.tagName.equals(name)) {
				return tagType;
			}
		}
		return null;
	}


	/**
	 * Matches on tagCode, so 4 gives AH200_200. Any unmatched code, such as 99, falls back to
	 * ORIGINAL_SIZE and never returns null.
	 */
	public static TagType getTagType(int code) {
		for (TagType tagType : TagType.values()) {
			if (tagType.tagCode == code) {
				return tagType;
			}
		}
		return ORIGINAL_SIZE;
	}

}
