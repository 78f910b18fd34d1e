/*
 * Lets a user ask the server to send a password reset email for an address they type in. onCreate
 * binds the email field and three clickable views. The login link opens LoginNewActivity and
 * closes this screen, the back icon only closes it, and the send text calls requestPasswordReset.
 * That method wraps the typed email in a sign-up request model and enqueues the forgotPassword
 * call. On an accepted reply it shows a custom toast with a tick, centred on the screen. Nothing
 * is kept between requests: each tap builds and sends a fresh call.
 */
package com.meldeVex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.meldeVex.R;
import com.meldeVex.activity.newLoginFlow.LoginNewActivity;
import com.meldeVex.model.SignUpRequestModel;
import com.meldeVex.model.SignUpResponseModel;
import com.meldeVex.repository.Apiclient;
import com.meldeVex.repository.Model.GeneralResponse;
import com.meldeVex.repository.RetrofitCallback;

import retrofit2.Call;
import retrofit2.Response;

public class ForgotPasswordActivity extends AppCompatActivity {
    private LayoutInflater inflater;

    TextView tvLogin,tvSend;
    ImageView ivBack,logoImg;
    private EditText etEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);


        etEmail=findViewById(R.id.etEmail);

        tvSend=findViewById(R.id.tvSend);
        tvLogin=findViewById(R.id.tvLogin);
        ivBack=findViewById(R.id.ivBack);
        logoImg=findViewById(R.id.logoImg);


        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ForgotPasswordActivity.this, LoginNewActivity.class);
                startActivity(intent);
                // Calling finish() right after starting the login screen removes this activity
                // from the back stack, so pressing Back from login does not return here.
                finish();
            }
        });
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestPasswordReset();
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }

    private void requestPasswordReset() {
        // The email is the third of seven constructor arguments, and the other six are empty
        // strings. The text is sent exactly as typed, with no trimming or format check, so an
        // empty field sends an empty email.
        SignUpRequestModel signUpRequestModel = new SignUpRequestModel("", "", etEmail.getText().toString(), "", "", "", "");


        // The request runs asynchronously, so the screen stays responsive while it is in flight.
        // Each tap on send enqueues a separate request, even if an earlier one has not answered
        // yet.
        Apiclient.getAPIService().forgotPassword(signUpRequestModel).enqueue(new RetrofitCallback<SignUpResponseModel>(ForgotPasswordActivity.this, true) {
            @Override
            public void onResponse(Call<GeneralResponse<SignUpResponseModel>> call, Response<GeneralResponse<SignUpResponseModel>> response) {
                // Feedback appears only when statuscode equals "200" (case ignored) and status is
                // true. Any other reply, an HTTP error without a body included, shows nothing from
                // this method.
                if (response.body() != null && "200".equalsIgnoreCase(response.body().getStatuscode())) {
                    if (Boolean.TRUE.equals(response.body().getStatus())){


                        LayoutInflater inflater = getLayoutInflater();
                        View layout = inflater.inflate(R.layout.custom_toast,
                                findViewById(com.myTutorhub.englishguru.R.id.llToast));
                        TextView text = layout.findViewById(R.id.tvText);
                        ImageView ivTick = layout.findViewById(R.id.ivTick);
                        ivTick.setVisibility(View.VISIBLE);

                        text.setText("Email Sent Successfully");
                        // The toast is built on the application context and given the inflated
                        // layout as its view. It is centred vertically with zero offsets and shown
                        // for the long duration.
                        Toast toast = new Toast(ForgotPasswordActivity.this.getApplicationContext());
                        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                        toast.setDuration(Toast.LENGTH_LONG);
                        toast.setView(layout);
                        toast.show();
                    }}



            }
        });

    }


}
