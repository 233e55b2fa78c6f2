package com.velralio.myelong.activity;

/**
 * The personal page that the route /UserHomePageActivity and the user center open.
 */
public class UserNewHomePageActivity extends UserHomePageActivity {
}
