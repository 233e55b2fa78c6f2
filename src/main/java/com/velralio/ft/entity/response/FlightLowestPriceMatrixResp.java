/*
 * Holds per-date lowest prices and a matrix of LowestPricesMatrix entries.
 */
package com.velralio.ft.entity.response;

import java.util.List;

public class FlightLowestPriceMatrixResp {

	/**
	 * 共用存储月最低价
	 */
	public List<LowestPrices> LowestPrices;
	/**
	 * 共用存储可返回的最低价
	 */
	public List<LowestPricesMatrix> lowestPricesMatrixs;
}
