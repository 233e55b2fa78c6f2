package com.velralio.android.auth.activity.bind;

public class BindWXBenefitsActivity {
}
