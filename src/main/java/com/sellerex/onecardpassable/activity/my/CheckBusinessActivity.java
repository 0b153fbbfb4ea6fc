/*
 * Shows the activity_check_business layout on top of BaseActivity and adds no other setup or
 * behaviour.
 */
package com.sellerex.onecardpassable.activity.my;

import android.os.Bundle;

import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.BaseActivity;

public class CheckBusinessActivity extends BaseActivity  {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_check_business);


  }
}
