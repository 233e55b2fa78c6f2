package com.velralio.myelong.entity.request;

import java.io.Serializable;

/**
 * An identity document of a common traveller.
 */
public class Certificate implements Serializable {

}
