/*
 * An empty response model with no fields or behaviour of its own.
 */
package com.velralio.response;

public class HomePageTag {

}
