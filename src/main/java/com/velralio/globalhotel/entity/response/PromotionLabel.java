package com.velralio.globalhotel.entity.response;

/**
 * 国际酒店产品/房型的促销标签，与我的艺龙的促销标签同一结构。
 */
public class PromotionLabel extends com.velralio.myelong.entity.response.PromotionLabel {
}
