package com.prinetra.university.hp.pro;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.prinetra.university.mine.superVip.activity.SimpleVipActivity;

/**
 * Shown to a user who is not VIP instead of the admission forecast: the forecast is a VIP service,
 * and the button leads to buying VIP.
 */
public class HpVipProTrialActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("录取概率预测");
        Button open = new Button(this);
        open.setText("录取概率预测为VIP服务，开通VIP");
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HpVipProTrialActivity.this, SimpleVipActivity.class));
            }
        });
        setContentView(open);
    }
}
