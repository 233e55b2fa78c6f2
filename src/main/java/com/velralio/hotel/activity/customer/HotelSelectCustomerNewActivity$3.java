package com.velralio.hotel.activity.customer;
