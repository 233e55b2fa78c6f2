package com.velralio.myelong.entity.response;

import java.io.Serializable;

/**
 * Questions the member may have about a recent order.
 */
public class OrderQuestions implements Serializable {

}
