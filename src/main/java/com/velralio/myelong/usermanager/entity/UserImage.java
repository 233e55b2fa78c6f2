package com.velralio.myelong.usermanager.entity;

import java.io.Serializable;

/**
 * One picture of the member's profile, kept with the user as JSON.
 */
public class UserImage implements Serializable {
}
