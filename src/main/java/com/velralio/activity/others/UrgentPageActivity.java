package com.velralio.activity.others;

/**
 * The urgent page the app shows in place of its home when the server's app switch asks for it:
 * a web page with the title and url handed in the intent.
 */
public class UrgentPageActivity extends WebViewActivity {
}
