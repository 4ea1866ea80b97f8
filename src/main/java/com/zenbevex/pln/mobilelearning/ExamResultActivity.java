/*
 * Shows the outcome of a finished exam from the Result passed in the intent. It shows a pass or
 * fail icon, a coloured status word and a matching sound, then the score and the server's message.
 * Either the finish button or the Up arrow closes the screen.
 */
package com.zenbevex.pln.mobilelearning;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbevex.pln.mobilelearning.base.BaseActivity;
import com.zenbevex.pln.mobilelearning.model.Result;
import com.zenbevex.pln.mobilelearning.util.Util;

public class ExamResultActivity extends BaseActivity
{
    public static String KEY_RESULT = "result";

    @Bind(R.id.txt_point_title)
    TextView txtPointTitle;

    @Bind(R.id.txt_point)
    TextView txtPoint;

    @Bind(R.id.txt_status)
    TextView txtStatus;

    @Bind(R.id.btn_finish_exam_result)
    Button btnFinishExamResult;

    @Bind(R.id.img_status)
    ImageView imgStatus;

    @Bind(R.id.txt_chance)
    TextView txtChance;

    private Result result;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_exam_result);
        ButterKnife.bind(this);
        initIntent();
        initUI();
        initProcess();
        initEvent();
    }

    @Override
    public void initIntent()
    {
        super.initIntent();

        result = getIntent().getParcelableExtra(KEY_RESULT);
    }

    @Override
    public void initUI()
    {
        super.initUI();

        ButterKnife.bind(this);
        getSupportActionBar().setTitle("Hasil Ujian");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void initProcess()
    {
        super.initProcess();

        // initProcess reads result.resultData directly, so the caller must put in a Result whose
        // resultData is set. lulus alone picks the branch: true gives the pass icon, blue status
        // and success sound, and false gives the other three. Html.fromHtml turns the font tag
        // into a coloured span.
        if (result.resultData.lulus)
        {
            imgStatus.setImageResource(R.drawable.ic_lulus);
            txtStatus.setText(Html.fromHtml("<font color=blue>Lulus</font>"));
            Util.playSound(this, R.raw.success);
        }
        else
        {
            imgStatus.setImageResource(R.drawable.ic_lulus_tidak);
            txtStatus.setText(Html.fromHtml("<font color=red>Tidak Lulus</font>"));
            Util.playSound(this, R.raw.failed);
        }

        txtPointTitle.setText("Nilai Anda pada Ujian ini");
        // A score of 85 shows as "85". String.valueOf keeps the text view from reading the number
        // as a resource id, which setText(int) would do.
        txtPoint.setText(String.valueOf(result.resultData.nilai));
        txtChance.setText(result.resultData.message);
    }

    @Override
    public void initEvent()
    {
        super.initEvent();

        btnFinishExamResult.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    public static void toExamResultActivity(Activity activity, Result mResult)
    {
        Intent intent = new Intent(activity, ExamResultActivity.class);
        intent.putExtra(KEY_RESULT, mResult);
        // Request code 0 lets the caller's onActivityResult see when this screen closes.
        activity.startActivityForResult(intent, 0);
    }
}
