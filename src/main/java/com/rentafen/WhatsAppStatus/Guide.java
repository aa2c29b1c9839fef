/*
 * Shows a help screen with two question rows, each of which expands or collapses its answer panel
 * and flips its arrow icon on tap. Each row keeps its own boolean, where true means the answer is
 * hidden, so the next tap shows it. The toolbar's back arrow closes the screen through
 * onBackPressed.
 */
package com.rentafen.WhatsAppStatus;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class Guide  extends Activity {


    private RelativeLayout firstquestion;
    private RelativeLayout firstans;
    private RelativeLayout secondquestion;
    private RelativeLayout secondans;
    /**
     * True while the first answer is collapsed. It starts true, so the first tap on the first
     * question always makes its answer visible.
     */
    private boolean firstlayout = true;
    /**
     * Same rule as firstlayout, for the second question and answer.
     */
    private boolean secondlayout = true;
    private ImageView imgFirstQuestion;
    private ImageView imgSecondQuestion;
    private Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.guide);

        firstquestion=findViewById(R.id.firstQuestionLayout);
        firstans=findViewById(R.id.firstansLayout);
        secondquestion=findViewById(R.id.secondquestionlayout);
        secondans=findViewById(R.id.secondansLayout);
        imgFirstQuestion=findViewById(R.id.imgFirstQuestion);
        imgSecondQuestion=findViewById(R.id.imgSecondQuestion);
        toolbar=findViewById(R.id.guide_toolbar);



        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        toolbar.setTitle("Guide");

        firstquestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the flag: true shows the answer with an up arrow and sets false,
                // and the next tap hides it with a down arrow and sets true.
                if(firstlayout)
                {
                    firstans.setVisibility(View.VISIBLE);
                    imgFirstQuestion.setImageResource(R.drawable.up_arrow);
                    firstlayout=false;
                }
                else
                {
                    // GONE takes the panel out of the layout, so the rows below move up instead of
                    // leaving a blank gap.
                    firstans.setVisibility(View.GONE);
                    imgFirstQuestion.setImageResource(R.drawable.down_arrow);
                    firstlayout=true;
                }
            }
        });
        secondquestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(secondlayout)
                {
                    secondans.setVisibility(View.VISIBLE);
                    imgSecondQuestion.setImageResource(R.drawable.up_arrow);
                    secondlayout=false;
                }
                else
                {
                    secondans.setVisibility(View.GONE);
                    imgSecondQuestion.setImageResource(R.drawable.down_arrow);
                    secondlayout=true;
                }
            }
        });
    }
}
