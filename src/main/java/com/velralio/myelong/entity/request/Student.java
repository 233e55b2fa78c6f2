package com.velralio.myelong.entity.request;

import java.io.Serializable;

/**
 * Student details of a common traveller.
 */
public class Student implements Serializable {

}
