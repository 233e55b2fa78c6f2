package com.velralio.myelong.entity.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.myelong.entity.ReissueInvoiceEntity;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 补开发票响应实体类
 * 
 */

public class ReissueInvoiceListResponse implements Serializable {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Fixed serialization id, so serialized forms stay readable as long as the fields remain
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	// 是否有异常
	private boolean IsError = false;

	// 错误信息
	private String ErrorMessage = "";

	// 异常编码
	private String ErrorCode = "";
	// 总金额
	private BigDecimal totalValidMoney;
	// 补开发票列表
	private List<ReissueInvoiceEntity> reissueInvoiceEntities;
    // 加载是否结束
    private boolean isEndPage;
	
	/**
	 * The error fields start as false and as initialised strings, so these getters return non-null
	 * values even when the reply leaves those keys out.
	 */
	public boolean isIsError() {
		return IsError;
	}

	/**
	 * The capitalised field names mirror the JSON keys, and the annotation binds each setter to
	 * its exact key.
	 */
	@JSONField(name = "IsError")
	public void setIsError(boolean isError) {
		IsError = isError;
	}

	public String getErrorMessage() {
		return ErrorMessage;
	}

	@JSONField(name = "ErrorMessage")
	public void setErrorMessage(String errorMessage) {
		ErrorMessage = errorMessage;
	}

	public String getErrorCode() {
		return ErrorCode;
	}

	@JSONField(name = "ErrorCode")
	public void setErrorCode(String errorCode) {
		ErrorCode = errorCode;
	}

	
	


	public List<ReissueInvoiceEntity> getReissueInvoiceEntities() {
		return reissueInvoiceEntities;
	}

	/**
	 * The JSON key reissueInvoiceList differs from the property name reissueInvoiceEntities, so
	 * without this annotation the list would not be filled.
	 */
	@JSONField(name = "reissueInvoiceList")
	public void setReissueInvoiceEntities(
			List<ReissueInvoiceEntity> reissueInvoiceEntities) {
		this.reissueInvoiceEntities = reissueInvoiceEntities;
	}

	public BigDecimal getTotalValidMoney() {
		return totalValidMoney;
	}

	@JSONField(name = "totalValidMoney")
	public void setTotalValidMoney(BigDecimal totalValidMoney) {
		this.totalValidMoney = totalValidMoney;
	}

	public boolean isEndPage() {
		return isEndPage;
	}

	/**
	 * The setter name alone yields the property endPage, so the annotation ties it to the
	 * isEndPage key instead.
	 */
	@JSONField(name = "isEndPage")
	public void setEndPage(boolean isEndPage) {
		this.isEndPage = isEndPage;
	}
}
