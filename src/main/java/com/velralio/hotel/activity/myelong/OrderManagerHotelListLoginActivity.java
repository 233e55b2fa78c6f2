package com.velralio.hotel.activity.myelong;

/**
 * Hotel order list of a signed-in user (route /OrderManagerHotelListLoginActivity). The list
 * page itself tells the two cases apart by the login state: with a user signed in it asks the
 * server about the account's orders and opens each one in the member order detail.
 */
public class OrderManagerHotelListLoginActivity extends OrderManagerHotelListActivity {
}
