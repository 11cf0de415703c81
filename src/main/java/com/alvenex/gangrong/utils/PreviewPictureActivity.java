/*
 * Shows the bitmap held in the static Constant.bitmap in a zoomable PhotoView, under a blue title
 * bar with a fixed title and no menu. The picture does not travel with the intent, so the caller
 * must set that field before starting this activity. The back button closes the page with no exit
 * animation.
 */
package com.alvenex.gangrong.utils;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.luck.picture.lib.photoview.PhotoView;
import com.alvenex.gangrong.R;

public class PreviewPictureActivity extends AppCompatActivity{
    private RelativeLayout titleLayout;//最上方放置标题的布局
    private ImageView pageBack;//返回按钮控件ImageView
    private TextView titleText;//最上方中间的标题TextView，起显示标题文字作用
    private TextView menuText;//标题栏右边的菜单TextView
    private PhotoView photoView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_picture);
        // Called right after setContentView so the zoom and fade resources replace the default
        // opening transition.
        overridePendingTransition(R.anim.zoom_in_action, R.anim.in_alpha_action);
        titleLayout = findViewById(R.id.title_layout);
        titleText = findViewById(R.id.title_text);
        menuText = findViewById(R.id.menu_text);
        photoView = findViewById(R.id.picture_preview);
        pageBack = findViewById(R.id.back_image);

        titleLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.color_37acff));
        titleText.setTextColor(ContextCompat.getColor(this,R.color.white));
        titleText.setText("图片预览");
        menuText.setVisibility(View.GONE);

        // A null field leaves the PhotoView empty instead of failing, so the page still opens with
        // only the title bar.
        if(Constant.bitmap!=null){
            photoView.setImageBitmap(Constant.bitmap);
        }

        pageBack.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
                // Placed after finish so the zero resources replace the system's closing
                // animation.
                overridePendingTransition(0, 0);
            }
        });
    }
}
