/*
 * Holds the app's fixed strings and two numbers as compile-time constants in one companion object,
 * read as Constants.NAME without creating an instance. They fall into server base URLs for two
 * environments, key strings, endpoint path fragments, side-menu icon image URLs and two integer
 * IDs. Because const val values are inlined at each use, a changed value reaches only code
 * compiled against it.
 */
package com.meldeVex.utils

class Constants {
    companion object {

        /**
         * Each of the five PROD_ URLs has a CV_ counterpart with the same role (base, test,
         * assignment, web view, annotate); the CV_ ones use plain http on port 81. All ten end in
         * "/" or "?", so a path or query can be appended without adding a separator.
         */
        const val PROD_BASE_URL = "https://app.learnportal.example/api/mobile/"
        const val PROD_TEST_URL = "https://quiz.learnportal.example/api/mobile/"
        const val PROD_ASSIGNMENT_URL = "https://assignments.learnportal.example/api/mobile/"
        const val PROD_WEBVIEW_URL = "https://app.learnportal.example/"
        /**
         * Ends in "?" so query parameters are concatenated straight after it, with no "&" needed
         * before the first one.
         */
        const val PROD_Annotate_URL = "https://app.learnportal.example/annotate/client/index.html?"
        const val CV_BASE_URL = "http://staging.devstudio.example:81/api/mobile/"
        const val CV_TEST_URL = "http://quiz.staging.devstudio.example:81/api/mobile/"
        const val CV_ASSIGNMENT_URL =
            "http://assignments.staging.devstudio.example:81/api/mobile/"
        const val CV_WEBVIEW_URL = "http://staging.devstudio.example:81/"
        const val CV_Annotate_URL =
            "http://staging.devstudio.example:81/annotate/client/index.html?"
        /**
         * Ends with "/video/" so a video id is appended directly; no CV_ version of this URL
         * exists, so both environments share it.
         */
        const val PROD_Vimeo_URl = "https://player.vimeo.com/video/"

        const val DUMMY_OTP = "YOUR_DUMMY_OTP"
        /**
         * A constant's name and its value can differ, as ISCHECK's value is "iccheck". Anything
         * reading or writing these sees only the value, so a name can be changed freely but a
         * string cannot without touching existing data.
         */
        const val ISLOGIN = "islogin"
        const val USERID = "userid"
        const val ROLE = "role"
        const val FIRST_NAME = "first_name"
        const val LAST_NAME = "last_name"
        const val MEMBER_SINCE = "member_since"
        const val Enable_Subscription = "enable_subscription"
        /**
         * Each object path is percent-encoded, with %2F standing for the folder separator;
         * decoding it before use would request a different path.
         */
        const val DASHBARD_ICON =
            "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/side%20menu%20icons%2Fhome.png?alt=media&token=YOUR_DOWNLOAD_TOKEN"
        const val EARNINGS_ICON =
            "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/side%20menu%20icons%2Fearnings.png?alt=media&token=YOUR_DOWNLOAD_TOKEN"
        const val BATCH_ICON =
            "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/side%20menu%20icons%2Fbatch.png?alt=media&token=YOUR_DOWNLOAD_TOKEN"
        const val COURSES_ICON =
            "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/side%20menu%20icons%2Fcourse.png?alt=media&token=YOUR_DOWNLOAD_TOKEN"
        const val ASSIGNMENT_LIBRARY_ICON =
            "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/side%20menu%20icons%2Fassignment.png?alt=media&token=YOUR_DOWNLOAD_TOKEN"
        const val TEST_LIBRARY_ICON =
            "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/side%20menu%20icons%2Ftest.png?alt=media&token=YOUR_DOWNLOAD_TOKEN"
        const val QUESTION_BANK_ICON =
            "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/side%20menu%20icons%2Fquestion_bank.png?alt=media&token=YOUR_DOWNLOAD_TOKEN"
        const val RESOURCE_LIBRARY_ICON =
            "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/side%20menu%20icons%2Fresourse.png?alt=media&token=YOUR_DOWNLOAD_TOKEN"
        const val MARKET_ICON =
            "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/side%20menu%20icons%2Fshop.png?alt=media&token=YOUR_DOWNLOAD_TOKEN"
        const val DOWNLOAD_ICON =
            "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/side%20menu%20icons%2Fdownload.png?alt=media&token=YOUR_DOWNLOAD_TOKEN"
        const val SETTINGS_ICON =
            "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/side%20menu%20icons%2Fsetting.png?alt=media&token=YOUR_DOWNLOAD_TOKEN"
        const val LOG_OUT_ICON =
            "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/side%20menu%20icons%2Flogout.png?alt=media&token=YOUR_DOWNLOAD_TOKEN"
        const val PROFILE_ICON =
            "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/side%20menu%20icons%2Fprofile.png?alt=media&token=YOUR_DOWNLOAD_TOKEN"
        /**
         * Same string as MARKET_ICON, so both menu entries load one image.
         */
        const val SHOP_ICON =
            "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/side%20menu%20icons%2Fshop.png?alt=media&token=YOUR_DOWNLOAD_TOKEN"

        const val PROFILE_IMAGE = "profile_image"
        const val COUNTRY = "country"
        const val STATE = "state"
        const val CITY = "city"
        const val USER_TYPE = "user_type"
        const val TEACHER = "teacher"
        const val STUDENT = "student"
        const val BASIC_DETAILS = "basic_details"
        const val EMAIL = "email"
        const val PHONE_NUMBER = "phone_number"
        const val DOB = "dob"
        const val PINCODE = "pincode"
        const val GENDER = "gender"
        /**
         * These are the only Int constants here, so they compare against Int values and not
         * strings.
         */
        const val COURSE_ID = 666
        const val SHOP_ID = 555
        const val Group_ID = "group_id"
        const val ISCHECK = "iccheck"

        const val JOINED_DATE = "joined_date"

        const val SAVE_ACTIVE_BATCHES = "save_active_batches"
        const val SAVE_SUBJECTS = "save_subjects"

        const val ENABLE_MARKET_PLACE = "enable_marketplace"
        const val VIMEO_VIDEO = "vimeo_video"

        const val GET_TEST_LIBRARY = "get_test_library"
        /**
         * Uses hyphens while the test-library names use underscores; each must be kept exactly as
         * written.
         */
        const val GET_ASSIGNMENT_LIBRARY = "get-assignment-library"
        const val ADD_TEST_LIBRARY = "add_test_library"
        const val DELETE_TEST_LIBRARY = "delete_test_library"
        const val BATCH_RESCHDULE = "batch_resechdule"
        const val GET_TEST_LIST = "get_test_list"
        const val GET_ASSIGNMENT_LIST = "get-assignment-list"
        const val PASSWORD = "password"

        const val PURCHASE_MULTIPLE_BATCH_COURSE = "buy_multiple_batch_course"
        const val Subscription_Amount = "subscription_amount"

        const val TEACHING_TYPE = "teaching_type"
        /**
         * Contains a space and capitals, and string equality is case-sensitive, so "institute
         * tutor" would not match it.
         */
        const val INSTITUTE_TUTOR = "Institute Tutor"
        const val CURRENCY = "currency"

        const val PROFILE = "get_profile"
        const val CHARGES_BY_COURSE = "charges_by_course"
        const val CHARGES_BY_TEACHER = "charges_by_teacher"
        /**
         * ISO 4217 code for the Indian rupee. CURRENCY above is a key name, not a currency code.
         */
        const val CURRENCY_INR = "INR"

        const val INSTITUTE = "institute"
        const val TOKEN = "token"
        /**
         * The only path fragment with a trailing slash, so an id can follow it directly. It has no
         * leading slash, which fits the base URLs that already end in "/".
         */
        const val GET_COURSE_ACTIVE_BATCH = "group/get-course-active-batches/"
        const val GET_SUBJECT_OF_COURSE = "get_course_batches_subject"
        const val TIME_ZONE = "time_zone"
        const val SESSION = "session"
        const val TUTOR_INVITE_LINK = "tutor_invite"

    }
}
