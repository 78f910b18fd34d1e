/*
 * Login screen that sends the typed email and password as an HTTP Basic authorization header,
 * along with device details, to the "user/login" endpoint. When the "login" response arrives, it
 * stores the user's profile and token in preferences and opens the batch dashboard. A remember-me
 * tick keeps the isCheck flag, the ivTick visibility and the "iccheck" preference in step, and
 * saves or clears the stored email and password. onCreate binds the views before initVariables
 * fills them and before listeners are attached, and every click goes through the single onClick
 * dispatcher.
 */
package com.meldeVex.ui

import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.meldeVex.BaseActivity
import com.meldeVex.R
import com.meldeVex.batch.ui.BatchDashBoardActivity
import com.meldeVex.model.SignUpRequestModel
import com.meldeVex.model.SignUpResponseModel
import com.meldeVex.utils.Utils

import java.util.HashMap

/**
 * Acts as its own click listener, so each clickable view registered in setListeners is handled by
 * the view-id switch in onClick.
 */
class LoginActivity : BaseActivity(), View.OnClickListener {
    private lateinit var etEmail: EditText
    private lateinit var etPassword: EditText
    private lateinit var tvSignUp: TextView
    private lateinit var tvLogin: TextView
    private lateinit var tvForgotPass: TextView
    private lateinit var flCheck: FrameLayout
    private lateinit var ivTick: ImageView
    private lateinit var llFacebook: LinearLayout
    private lateinit var llGoogle: LinearLayout
    private lateinit var ivBack: ImageView
    private lateinit var logoImg: ImageView
    lateinit var mGoogleSignInOptions: GoogleSignInOptions
    val RC_SIGN_IN = 9001
    /**
     * True while remember-me is on. flCheck flips it, and initVariables sets it when a saved
     * "iccheck" is found, always together with ivTick's visibility.
     */
    private var isCheck = false
    private var view: View? = null
    private lateinit var auth: FirebaseAuth
    private var firebaseAuth: FirebaseAuth? = null
    private var googleClientId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // Keeps the keyboard closed when the screen opens, even though the form starts on text
        // fields.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // The sign-up section is shown for every app flavour
        if ("English Guru" == "meldeVex")
            findViewById<LinearLayout>(R.id.signupLyt).visibility = View.VISIBLE
        else
            findViewById<LinearLayout>(R.id.signupLyt).visibility = View.VISIBLE
        // initViews must run first: initVariables writes into etEmail, etPassword and ivTick,
        // which are lateinit and would throw if still unbound.
        initViews()
        initVariables()
        setListeners()
    }

    /**
     * Handles only the "login" apiType, compared case-insensitively, and ignores any other
     * apiType. The login() call below passes this same key.
     */
    override fun getResponse(apiType: String?, response: JsonObject?) {
        if (apiType.equals("login", true)) {
            val gson = Gson()
            // The response must be non-null with a "data" object. Otherwise the !! or asJsonObject
            // throws before anything is stored.
            val updateResponseModel: SignUpResponseModel =
                gson.fromJson(response!!.get("data").asJsonObject, SignUpResponseModel::class.java)
            val layout: LinearLayout = findViewById(R.id.llToast)
            val inflater: LayoutInflater = LayoutInflater.from(applicationContext)
            val layoutResource: View = inflater.inflate(R.layout.custom_toast, layout)
            Utils.show(this@LoginActivity, layoutResource, response.get("message").getAsString())
            // A "teacher" user_type, compared case-insensitively, with a non-empty institute_id is
            // stored as "Institute Tutor". For example, user_type "Teacher" with institute_id "12"
            // becomes "Institute Tutor", while the same user with an empty institute_id is stored
            // as "Teacher".
            if ((!updateResponseModel.institute_id.isNullOrEmpty() && updateResponseModel.user_type.equals(
                    "teacher",
                    true
                ))
            ) // teacher type
                preferenceManager.setPreference("user_type", "Institute Tutor")
            else
                preferenceManager.setPreference("user_type", updateResponseModel.user_type)
            // Saves the email as typed, not a value from the response, under a key separate from
            // the remember-me "email" key.
            preferenceManager.setPreference("email_new", etEmail.text.toString())
            preferenceManager.setPreference("userid", updateResponseModel.user_id)
            preferenceManager.setPreference("token", updateResponseModel.token)
            preferenceManager.setPreference("first_name", updateResponseModel.first_name)
            preferenceManager.setPreference("last_name", updateResponseModel.last_name)
            preferenceManager.setPreference("profile_image", updateResponseModel.profile_image)
            // Set only after the profile fields above, so the logged-in flag is never stored
            // before the token and user id.
            preferenceManager.setPreference("islogin", true)
            // When this screen was opened with a "fromShop" extra, its "link" extra is forwarded
            // to the dashboard in a bundle.
            if (intent.getStringExtra("fromShop") != null) {
                val bundle = Bundle()
                bundle.putString("link", intent.getStringExtra("link"))
                navigateToNextScreen(
                    this@LoginActivity,
                    BatchDashBoardActivity::class.java,
                    bundle,
                    true
                )
            } else {
                // Without a shop origin, the dashboard opens, this screen closes, and both
                // transition animations are turned off.
                startActivity(Intent(this, BatchDashBoardActivity::class.java))
                finish()
                overridePendingTransition(0, 0)
            }
        }
    }

    private fun initViews() {
        etEmail = findViewById(R.id.etEmail)
        etPassword = findViewById(R.id.etPassword)
        tvSignUp = findViewById(R.id.tvSignUp)
        tvLogin = findViewById(R.id.tvLogin)
        tvForgotPass = findViewById(R.id.tvForgotPass)
        flCheck = findViewById(R.id.flCheck)
        ivTick = findViewById(R.id.ivTick)
        llFacebook = findViewById(R.id.llFacebook)
        llGoogle = findViewById(R.id.llGoogle)
        ivBack = findViewById(R.id.ivBack)
        logoImg = findViewById(R.id.logoImg)
        logoImg.visibility = View.VISIBLE
    }

    private fun initVariables() {

        // Checks for null first because the stored flag may be absent. Only an explicit true
        // restores the saved email and password and shows the tick.
        if (preferenceManager.getBooleanPreference("iccheck") != null && preferenceManager.getBooleanPreference(
                "iccheck"
            ) == true
        ) {
            val email = preferenceManager.getStringPreference("email")
            val password = preferenceManager.getStringPreference("password")
            etEmail.setText(email)
            etPassword.setText(password)
            ivTick.visibility = View.VISIBLE
            isCheck = true
        }

    }

    private fun setListeners() {
        flCheck.setOnClickListener(this)
        tvSignUp.setOnClickListener(this)
        tvForgotPass.setOnClickListener(this)
        llFacebook.setOnClickListener(this)
        llGoogle.setOnClickListener(this)
        ivBack.setOnClickListener(this)
        tvLogin.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvLogin -> {
                // With the tick showing, the current field contents are saved before isValid runs,
                // so they are stored even if validation then stops the login.
                if (ivTick.visibility == View.VISIBLE) {
                    preferenceManager.setPreference("iccheck", true)
                    preferenceManager.setPreference("email", etEmail.text.toString())
                    preferenceManager.setPreference("password", etPassword.text.toString())

                }

                // No request is made when a field is empty or there is no network; each case shows
                // its own toast.
                if (isValid()) {
                    if (Utils.isNetwork(this)) {
                        login()
                    } else {
                        Toast.makeText(
                            this,
                            "Please Check Internet Connection",
                            Toast.LENGTH_LONG
                        )
                            .show()
                    }
                }
            }
            R.id.flCheck -> {
                // Turning remember-me on requires both fields to be non-empty. The email is
                // checked first, and either failure leaves the tick off.
                if (!isCheck) {
                    if (etEmail.text.toString().length == 0) {
                        Toast.makeText(
                            this,
                            "All fields are required to be filled",
                            Toast.LENGTH_LONG
                        )
                            .show()

                    } else if (etPassword.text.toString().length == 0) {
                        Toast.makeText(
                            this,
                            "All fields are required to be filled",
                            Toast.LENGTH_LONG
                        )
                            .show()

                    } else {
                        isCheck = true
                        ivTick.visibility = View.VISIBLE
                        preferenceManager.setPreference("iccheck", true)
                        preferenceManager.setPreference("email", etEmail.text.toString())
                        preferenceManager.setPreference("password", etPassword.text.toString())

                    }

                } else {
                    // Turning it off clears the stored email and password to empty strings, so
                    // initVariables will not restore them next time.
                    isCheck = false
                    ivTick.visibility = View.GONE
                    preferenceManager.setPreference("iccheck", false)
                    preferenceManager.setPreference("email", "")
                    preferenceManager.setPreference("password", "")

                }
            }

            R.id.tvSignUp -> {
                val bundle = Bundle()
                // Sign-up started from this screen always requests a student account.
                bundle.putString("user_type", "student")
                navigateToNextScreen(this, SignUpActivity::class.java, bundle, false)

            }
            R.id.tvForgotPass -> startActivity(Intent(this, ForgotPasswordActivity::class.java))
            R.id.llFacebook -> {
            }
            R.id.llGoogle -> configureGoogleSignIn()
            R.id.ivBack -> finish()
        }

    }

    /**
     * Checks only that each field is non-empty, email first, so a whitespace-only entry passes.
     * The first failure shows its toast and returns false.
     */
    private fun isValid(): Boolean {
        if (etEmail.text.toString().length == 0) {
            Toast.makeText(this, "All fields are required to be filled", Toast.LENGTH_LONG).show()
            return false
        } else if (etPassword.text.toString().length == 0) {
            Toast.makeText(this, "All fields are required to be filled", Toast.LENGTH_LONG).show()
            return false
        }
        return true
    }

    private fun configureGoogleSignIn() {
        val gso: GoogleSignInOptions =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(resources.getString(R.string.google_client_id))
                .requestEmail()
                .build()
        auth = Firebase.auth
        signIn()
    }

    private fun signIn() {
    }

    private fun firebaseAuthWithGoogle(acct: GoogleSignInAccount) {
        val credential: AuthCredential = GoogleAuthProvider.getCredential(acct.idToken, null)
        val username = acct.displayName!!
        Log.d("username", username)
        val useremail = acct.email!!
        Log.d("useremail", useremail)
        Toast.makeText(this, acct.displayName, Toast.LENGTH_LONG).show()

        auth.signInWithCredential(credential)
            .addOnCompleteListener(object : OnCompleteListener<AuthResult> {

                override fun onComplete(it: Task<AuthResult>) {

                    if (it.isSuccessful) {
                        Toast.makeText(this@LoginActivity, "successfull", Toast.LENGTH_LONG).show()

                        val intent = Intent(this@LoginActivity, SuccessActivity::class.java)

                        startActivity(intent)

                        finish()
                    }
                }
            })
    }

    fun login() {

        val userRegistration = SignUpRequestModel(
            "",
            "",
            "",
            "",
            "",
            FirebaseInstanceId.getInstance().getToken().toString(),
            "android"
        )
        // Builds a standard Basic header from "email:password", Base64-encoded with NO_WRAP so no
        // newline ends up inside the header value. For example, email "a" and password "b" give
        // "a:b" and the header "Basic YTpi".
        var basicAuth: String =
            "Basic ${Base64.encodeToString(("${etEmail.text.toString()}:${etPassword.text.toString()}").toByteArray(), Base64.NO_WRAP)}"
        val map = HashMap<String, Any>()
        // If the instance token is null, Kotlin's toString on the nullable value sends the text
        // "null" as device_id.
        map.put("device_id", FirebaseInstanceId.getInstance().token.toString())
        map.put("device_type", "android")
        map.put("package_name", "com.myTutorhub.englishguru")

        // Uses the "login" apiType key that getResponse matches, and passes the Basic header
        // instead of putting the credentials in the JSON map.
        hitPostApiWithAuthJsonParams("login", true, "user/login", map, basicAuth)


    }
}
