package com.velralio.hotel.entity;

import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * Holds one privilege entry. ImageView does not implement Serializable, so both view fields must
 * be null when an instance is serialized. Otherwise writing it throws NotSerializableException.
 */
public class HotelTeQuanEntity implements Serializable {
	/**
	 * Static fields are not serialized, so this patch hook never travels with the entity.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * 特权状态
	 * 取消的：0，已取消
	 * 优先处理：1，优先处理
	 * 未使用：2，未使用
	 * 使用有礼：3，使用有礼
	 * 待评价：4，待评价
	 * 好评有礼：5，已评价
	 * 取消有礼：6，取消有礼
	 */
	public final static String TEQUAN_ID_0 = "0";
	/**
	 * The status codes are strings, so compare them with equals(). Comparing with == or against
	 * int values will not match.
	 */
	public final static String TEQUAN_ID_1 = "1";
	public final static String TEQUAN_ID_2 = "2";
	public final static String TEQUAN_ID_3 = "3";
	public final static String TEQUAN_ID_4 = "4";
	public final static String TEQUAN_ID_5 = "5";
	public final static String TEQUAN_ID_6 = "6";

	/**
	 * 特权id
	 */
	private String idTeQuan;

	/**
	 *标签名称
	 */
	private String lableName;

	/**
	 * 标签描述
	 */
	private String lableDesc;

	/**
	 * 标签图片
	 */
	private ImageView imgViewLable;

	/**
	 * 特权按钮名称
	 */
	private String btnName;

	/**
	 * 特权内容
	 */
	private String content;

	/**
	 * 特权标题
	 */
	private String titke;

	/**
	 * 特权链接地址
	 */
	private String url;

	/**
	 * 特权内容界面中间用的图片：弹框
	 */
	private ImageView imgViewContent;

	/**
	 * 特权内容的扩展
	 */
	private Object extData;

	/**
	 * 时间段
	 */
	private String date;

	/**
	 * 级别
	 */
	private int level;

	/**
	 * The UID is fixed at 1L, so changed field types are not caught by the version check. Old
	 * serialized data may then fail or load wrong values.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * @return the idTeQuan
	 */
	public String getIdTeQuan() {
		return idTeQuan;
	}

	/**
	 * @return the level
	 */
	public int getLevel() {
		// Returns 0 when the level was never set.
		return level;
	}

	/**
	 * @param level the level to set
	 */
	public void setLevel(int level) {
		// No range check is done here; any int is stored.
		this.level = level;
	}

	/**
	 * @param idTeQuan the idTeQuan to set
	 */
	public void setIdTeQuan(String idTeQuan) {
		this.idTeQuan = idTeQuan;
	}

	/**
	 * @return the lableName
	 */
	public String getLableName() {
		return lableName;
	}

	/**
	 * @param lableName
	 *            the lableName to set
	 */
	public void setLableName(String lableName) {
		this.lableName = lableName;
	}

	/**
	 * @return the lableDesc
	 */
	public String getLableDesc() {
		return lableDesc;
	}

	/**
	 * @param lableDesc
	 *            the lableDesc to set
	 */
	public void setLableDesc(String lableDesc) {
		this.lableDesc = lableDesc;
	}

	/**
	 * @return the imgViewLable
	 */
	public ImageView getImgViewLable() {
		return imgViewLable;
	}

	/**
	 * @param imgViewLable
	 *            the imgViewLable to set
	 */
	public void setImgViewLable(ImageView imgViewLable) {
		this.imgViewLable = imgViewLable;
	}

	/**
	 * @return the btnName
	 */
	public String getBtnName() {
		return btnName;
	}

	/**
	 * @param btnName
	 *            the btnName to set
	 */
	public void setBtnName(String btnName) {
		this.btnName = btnName;
	}

	/**
	 * @return the content
	 */
	public String getContent() {
		return content;
	}

	/**
	 * @param content
	 *            the content to set
	 */
	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * @return the titke
	 */
	public String getTitke() {
		return titke;
	}

	/**
	 * @param titke
	 *            the titke to set
	 */
	public void setTitke(String titke) {
		this.titke = titke;
	}

	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * @param url
	 *            the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * @return the imgViewContent
	 */
	public ImageView getImgViewContent() {
		return imgViewContent;
	}

	/**
	 * @param imgViewContent
	 *            the imgViewContent to set
	 */
	public void setImgViewContent(ImageView imgViewContent) {
		this.imgViewContent = imgViewContent;
	}

	public Object getExtData() {
		return extData;
	}

	public void setExtData(Object extData) {
		this.extData = extData;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
}
