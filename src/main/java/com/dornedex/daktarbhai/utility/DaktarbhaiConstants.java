/*
 * Holds app-wide values in static fields. Final strings give fixed keys, status values, tab names
 * and report tags. Many non-final public fields act as shared state: one screen writes a
 * selection, such as a doctor, hospital, schedule or health-report entry, and a later screen reads
 * it, so a value must be set before it is read. The values last until the process ends or code
 * overwrites them. Most strings start as "" and most flags as false; fields with no initializer
 * start as null, 0 or false. @Keep stops code shrinking from removing or renaming the class.
 */
package com.dornedex.daktarbhai.utility;

import videocall.VideoCallInfo;

import testresult.TestResult;

import androidx.annotation.Keep;

import com.dornedex.daktarbhai.model.appoint_model.AppointDoctorContents;
import com.dornedex.daktarbhai.model.ask_doctors_model.additionalinfo.AskQuestionAdditionalInfoStatus;
import com.dornedex.daktarbhai.model.elreNex.hospital.DiscountService;
import com.dornedex.daktarbhai.model.elreNex.hospital.HospitalContent;
import com.dornedex.daktarbhai.model.panel_hospital_doctors.PanelHospitalDoctorsModel;
import com.dornedex.daktarbhai.model.sample_collection.SCLabTestNamesItem;
import com.dornedex.daktarbhai.model.subscribe_model.sslWireless_package.DiscountInformation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Keep
public class DaktarbhaiConstants {

    /**
     * Fixed plan keys, one per billing period, plus a separate monthly variant.
     */
    public static final String
            BL_DAILY = "bl_daily",
            BL_MONTHLY = "bl_monthly",
            BL_MONTHLY_ORANGE_CLUB = "bl_monthly_orange_club",
            BL_YEARLY = "bl_yearly";

    /**
     * Result codes and enabled flags share the values 0 and 1 (SEND_FAILED and IS_DISABLED are
     * both 0), so a number means something only together with the group it came from.
     */
    public static final int REMINDER_SEND_SUCCESSFULLY = 1;
    public static final int REMINDER_UPDATED_SUCCESSFULLY = 2;
    public static final int REMINDER_IS_ENABLED = 1;
    public static final int REMINDER_IS_DISABLED = 0;
    public static final int REMINDER_SEND_FAILED = 0;
    public static final int REMINDER_UPDATE_FAILED = 3;
    /**
     * Short day labels plus an "Everyday" label; the constants are not declared in week order, so
     * their order here carries no meaning.
     */
    public static final String MONDAY = "Mon";
    public static final String TUESDAY = "Tue";
    public static final String WEDNESDAY = "Wed";
    public static final String THURSDAY = "Thu";
    public static final String SUNDAY = "Sun";
    public static final String SATURDAY = "Sat";
    public static final String EVERYDAY = "Everyday";
    public static final String FRIDAY = "Fri";
    /**
     * Keys for passing reminder fields; each key's text equals its constant's name, so the two can
     * be matched by search.
     */
    public static final String MEDICINE_REMINDER_TITLE = "MEDICINE_REMINDER_TITLE";
    public static final String MEDICINE_REMINDER_TIME = "MEDICINE_REMINDER_TIME";
    public static final String MEDICINE_REMINDER_ID = "MEDICINE_REMINDER_ID";
    public static final String MEDICINE_REMINDER_EDIT = "MEDICINE_REMINDER_EDIT";

    /**
     * Status values in lower case; an exact equals check against "Pending" would not match.
     */
    public static final String STATUS_PENDING = "pending";
    public static final String STATUS_APPROVED = "approved";
    public static final String STATUS_DISCARDED = "discarded";

    public static final String HISTORY_TAB_CLAIM = "claim";
    public static final String HISTORY_TAB_DISCOUNT = "discount";
    public static final String HISTORY_TAB_APPOINTMENT = "appointment";
    public static final String APP_TOUR_NAV_STATUS_KEY = "NavigatedFromProfile";
    public static final String NOTIFICATION_SOUND = "sound";
    public static final String PUSH_NOTIFICATION = "pn";
    public static final String PUSH_NOTIFICATION_RECEIVER = "push_notification_broadcast_receiver";

    public static final String resizedImageFolder = "Resized_Images";
    /**
     * These fields have no initializer, so they are null until assigned and callers must check for
     * null first; doctorID and doctor_id are two separate fields, so writing one does not change
     * the other.
     */
    public static String pdfUrl;
    public static String appointment_date, doctor_schedule_id, doctorID, doctor_id, doctor_appointment_time;
    public static int categoryID;
    /**
     * Created when the class loads, so these are non-null until reassigned; because one shared
     * instance is used, a change made by one screen is seen by every other reader.
     */
    public static AppointDoctorContents appointmentDoctorContents = new AppointDoctorContents();
    public static VideoCallInfo videoCallRequestModel = new VideoCallInfo();
    /**
     * Null until a list is assigned, unlike the other list fields here, which start empty.
     */
    public static ArrayList<TestResult> testResultList;
    public static String plan_id = "";
    public static String plan_slug = "";
    public static String planOriginalPrice = "";
    /**
     * No initializer, so the discount price starts at 0, the same as a real zero discount.
     */
    public static int planDiscountPrice;
    /**
     * Both start at 0.0, so a location that was never set reads as the point 0,0 and cannot be
     * told apart from it.
     */
    public static double CURRENT_LON = 0.0;
    public static double CURRENT_LAT = 0.0;

    /**
     * Only the medicine key carries a package-style prefix; the report keys are plain lower-case
     * tags.
     */
    public static final String EXTRA_MEDICINE_ID = "com.dornedex.daktarbhai.MEDICINE_ID";
    public static final String EXTRA_BMI = "bmi_report";
    public static final String EXTRA_GLUCOSE = "glucose_report";
    public static final String EXTRA_LIPID = "lipid_report";
    public static final String EXTRA_KIDNEY = "kidney_report";
    public static final String EXTRA_ELECTROLYTE = "electrolyte_report";
    public static final String EXTRA_CBC = "cbc_report";
    public static final String EXTRA_URINE = "urine_report";
    public static final String EXTRA_TUMOR = "tumor_report";
    public static final String EXTRA_LIVER = "liver_report";
    public static final String EXTRA_LORLEZA = "lorleza_report";
    public static final String EXTRA_THYROID = "thyroid_report";
    public static final String EXTRA_BP = "bp_report";

    public static final String COVID_REPORTS = "covid_19_vaccine";

    /**
     * Coordinates are kept as strings, so they must be parsed before use; Double.parseDouble on
     * the default "" throws NumberFormatException.
     */
    public static String NEAREST_HOSPITAL_LATITUDE = "";
    public static String NEAREST_HOSPITAL_LONGITUDE = "";
    public static String NEAREST_HOSPITAL_EMAIL = "";
    public static String NEAREST_HOSPITAL_MOBILE = "";

    public static String NEAREST_HOSPITAL_ADDRESS = "";
    public static String NEAREST_HOSPITAL_NAME = "";
    public static String NEAREST_HOSPITAL_IMAGE = "";

    /**
     * A shared mutable list; adding to it without clearing first keeps items from an earlier
     * screen.
     */
    public static ArrayList<DiscountService> HOSPITAL_SERVICES = new ArrayList<>();

    public static String whichTabsWillbeSelectedAfterBackAtHome = "";
    public static String whichTabsWillbeSelectedAfterBackAtProfile = "";
    public static String discount_to_subscribe = "";

    /**
     * The blog tab's value is "article", so compare against the constant, not the word in its
     * name.
     */
    public static final String TAB_BLOG = "article";
    public static final String TAB_NOTIFICATION = "notification";
    public static final String TAB_PROFILE = "profile";

    public static String User_Ask_Doctors_Question_Store_Temporary = "";
    public static String User_Ask_Doctors_topic_Store_Temporary = "";
    /**
     * The privacy setting starts at 0, the same value whether or not the user chose it.
     */
    public static int User_Ask_Doctors_privacy_Store_Temporary = 0;

    public static String whichTabsWillbeSelectedAfterBackAtHistory = "";
    public static String appointmentFromWhichModuleFlag = "";

    /**
     * Typed as List, while the other hospital collections are ArrayList, so ArrayList-only methods
     * need a cast.
     */
    public static List<HospitalContent> hospitalServiceArrayList = new ArrayList<>();

    public static String appointment_date_doctor = "";
    public static String selected_date = "";

    public static ArrayList<PanelHospitalDoctorsModel> panelHospitalDoctorsModels = new ArrayList<>();
    public static int doctorItemPosition = 0;
    public static int appointChamberID = 0;
    /**
     * With no initializer, this position starts at 0 and the flag at false, the same as explicit
     * choices of those values.
     */
    public static int hospitalServicerPosition;
    public static boolean isCallingOn;

    public static String ATTACH_REPORT_ID = "";
    public static String ATTACH_REPORT_TITLE = "";
    public static String ATTACH_REPORT_DECRIPTION = "";
    public static String ATTACH_REPORT_CREATE_DATE = "";
    public static String ATTACH_REPORT_FILE = "";

    public static String NEAREST_HOSPITAL_ID = "";
    /**
     * The list and the scalar NEAREST_HOSPITAL_* fields are separate, so nothing keeps them in
     * step.
     */
    public static ArrayList<HospitalContent> NEAREST_HOSPITAL = new ArrayList<>();
    public static String NEAREST_HOSPITAL_BACK = "";
    public static boolean panelDoctorSearchFlag = false;
    public static boolean advance_filter = false;

    public static String HOSPITAL_ID = "";
    public static String PHARMACY_ID = "";
    public static String HEALTHY_LIVING_ID = "";

    public static String DOCTOR_NAME = "";
    public static String DOCTOR_QUALIFICATION = "";
    public static String DOCTOR_SPECIFICATION = "";
    public static String DOCTOR_ADDRESS = "";
    public static String DOCTOR_DESIGNATION = "";
    /**
     * Defaults to "nourl" rather than "", so an isEmpty check does not detect an image that was
     * never set.
     */
    public static String DOCTOR_IMAGE_ICON = "nourl";
    public static String APPOINTMENT_FOR = "";
    public static String VISITED_TYPE = "";
    public static String REASON = "";
    public static String COMMUNICATE_TO = "";
    public static String PATIENT_NAME = "";
    public static String PATIENT_CONTACT = "";
    public static String PATIENT_EMAIL = "";
    public static String HOSPITAL_NAME = "";
    public static String CHAMBER_ADDRESS = "";
    public static String OPENING_TIMING = "";
    public static String CLOSING_TIMING = "";



    /**
     * The only string flag in this group that starts non-empty, so readers see "latest" until
     * something overwrites it.
     */
    public static String ASK_DOCTOR_FRAGMENT_DETECT_FLUG = "latest";
    public static String searchByName = "";
    public static String isSearchedByNameOrCategory = "";
    public static String nearestHospitalFlag = "";
    public static String blogCategoryID = "";
    public static String blogCategoryName = "";
    public static String blogBackDirection = "";

    public static String sliderUrl = "";
    public static String videoCallUrl = "https://video-room.example/room/1a8093aa6";
    public static String sliderTitle = "";

    public static boolean Transaction_About_To_Open_link = false;

    public static String SETTINGS_PREFERENCE = "settingsPref";
    public static String TIPS = "tips";

    public static String OpenLinksActivityBackFlag = "";


    /**
     * Each module keeps its own indicator and keyword pair, so a search in one module does not
     * reset another's.
     */
    public static String search_indicator_panel_hospital = "",
            search_keyword_panel_hospital = "",
            search_key_hospital_type = "",
            search_key_hospital_locality = "";

    public static String search_indicator_ambulance = "",
            search_keyword_ambulance = "",
            search_indicator_pharmacy = "",
            search_keyword_pharmacy = "",
            search_indicator_health_living = "",
            search_keyword_health_living = "",
            search_indicator_blood_bank = "",
            search_keyword_blood_bank = "";


    /**
     * Names and their ids are held as separate strings, so a screen that updates a name must also
     * update the matching id.
     */
    public static String
            SELECT_BOOK_APPOINTMENT_DISTRICT = "",
            SELECT_BOOK_APPOINTMENT_HOSPITAL = "",
            SELECT_BOOK_APPOINTMENT_HOSPITAL_SEARCH = "",
            SELECT_BOOK_APP_HOSPITAL_ID = "",


    SELECT_BOOK_APPOINTMENT_SPECIALITIES = "",
    SELECT_BOOK_APP_SPECIALITIES_ID = "";

    public static String
            SEARCH_FROM_PANEL_HOSPITAL = "",
            ENJOY_DISCOUNT_HOSPITAL_DETAILS = "",
            ENJOY_DISCOUNT_PHARMA_DETAILS = "";

    /**
     * Two independent collections of the same item type: adding to the list does not update the
     * map, and a second put with the same Integer key replaces the earlier item.
     */
    public static List<SCLabTestNamesItem> checkedItemList = new ArrayList<>();
    public static HashMap<Integer, SCLabTestNamesItem> scCheckedItemsMap = new HashMap<>();
    public static String
            SC_SCHEDULE_DATE = "",
            SC_SCHEDULE_TIME = "",
            SC_SCHEDULE_EMAIL = "",
            SC_SCHEDULE_DIVISION_NAME = "",
            SC_SCHEDULE_DIVISION_ID = "",
            SC_SCHEDULE_DISTRICT_NAME = "",
            SC_SCHEDULE_DISTRICT_ID = "",
    SC_SCHEDULE_AREA_NAME = "",
            SC_SCHEDULE_AREA_ID = "",
            SC_SCHEDULE_ADDRESS = "",
            SC_PARTNER_NAME = "",
            SC_PARTNER_ID = "";


    /**
     * Costs are ints while SC_TOTAL_COST is a String; for example, 0 + 500 gives the int 500,
     * which must be turned into "500" before it is stored and parsed back before any arithmetic.
     */
    public static int
            SC_PPE_COST = 0,
            SC_SERVICE_CHARGE = 500;

    public static String SC_REQUEST_ID = "",
    SC_TOTAL_COST = "";

    /**
     * Video-call booking fields; like DOCTOR_IMAGE_ICON, the image field defaults to "nourl", not
     * "".
     */
    public static String
            VC_BOOK_APP_SPECIALITIES_ID = "",
            VC_BOOK_APP_SPECIALTY_NAME = "",
            VC_BOOK_APP_DOCTOR_ID = "",
            VC_BOOK_APP_DOCTOR_SCHEDULE_ID = "",
            VC_BOOK_APP_DATE = "",
            VC_BOOK_APP_TIME = "",
            VC_BOOK_APP_ID = "",
    VC_DOCTOR_NAME = "",
            VC_DOCTOR_QUALIFICATION = "",
            VC_DOCTOR_SPECIFICATION = "",
            VC_DOCTOR_DESIGNATION = "",
            VC_DOCTOR_MOBILE = "",
            VC_DOCTOR_VISIT_FEE = "",
            VC_DOCTOR_IMAGE_ICON = "nourl";

    public static String
            FOLLOW_UP_PACKAGE_PRICE = "",
            FOLLOW_UP_REQUEST_ID = "";


    public static String
            ELDER_CARE_FOLLOW_UP_PACKAGE_PRICE = "",
            ELDER_CARE_FOLLOW_UP_REQUEST_ID = "";
    /**
     * Package id and duration start at 0, which also stands for "none selected".
     */
    public static int
            ELDER_CARE_FOLLOW_UP_PACKAGE_ID = 0,
            ELDER_CARE_FOLLOW_UP_PACKAGE_DURATION = 0;

    /**
     * Fixed type tags that separate the two follow-up flows, whose price and request-id fields are
     * held apart above.
     */
    public static final String
            FOLLOW_UP_TYPE_COVID = "Covid_Follow_Up",
            FOLLOW_UP_TYPE_ELDER_CARE = "Elder_Care_Follow_Up";


    /**
     * Height is kept in centimetres, feet and inches as three separate strings; nothing converts
     * between them, so a writer must fill in every form a reader needs.
     */
    public static String
        bmiID = "",
        bmiHeightCm = "",
        bmiHeightFt = "",
        bmiHeightIn = "",
        bmiWidth = "",
        bmiWeightStatus = "",
        bmiHeightStatus = "",
        bmiDateTime = "";

    /**
     * Each health report has an ID string and an EDIT_STATUS flag; since the flag is static, it
     * stays true after an edit until code sets it back to false.
     */
    public static boolean BMI_EDIT_STATUS = false;

    public static String
        bloodPressureId = "",
        bpSystolic = "",
        bpDiastolic = "",
        bpDate = "";
    public static boolean BP_EDIT_STATUS = false;

    public static String GLUCOSE_ID = "";
    public static int GLUCOSEDayTime = 0;
    /**
     * Type selections are ints starting at 0, so an unset choice reads the same as the first
     * choice.
     */
    public static int GLUCOSELevelType = 0,
        GLUCOSEUnitGlType = 0,GLUCOSEUnitHbAType = 0, GlucoseMedicationStatus = 0;
    public static String GLUCOSENote = "", GLUCOSESelectDate = "",GLUCOSE_LEVEL = "";
    public static boolean GLUCOSE_EDIT_STATUS = false;


    public static String
            LIPID_ID = "",
            LIPID_LDL = "",
            LIPID_HDL = "",
            LIPID_CHOLESTEROL = "",
            LIPID_TRIGLYCERIDES = "",
            LIPID_NOTES = "",
            LIPID_DATE = "";
    public static boolean LIPID_EDIT_STATUS = false;



    public static String KIDNEY_ID = "";
    public static String KIDNEY_UREA = "",
            KIDNEY_CREATININE = "",
            KIDNEY_URIC_ACID = "",
            KIDNEY_CALCIUM = "",
            KIDNEY_PHOSPHATE = "",
            KIDNEY_GER = "",
            KIDNEY_NOTES = "",
            KIDNEY_DATE = "";
    public static boolean KIDNEY_EDIT_STATUS = false;

    public static String ELECTROLYTE_ID = "";
    public static String ELECTROLYTE_SODIUM = "",
            ELECTROLYTE_POTASSIUM = "",
            ELECTROLYTE_CHLORIDE = "",
            ELECTROLYTE_BICARBONATE = "",
            ELECTROLYTE_PH = "",
            ELECTROLYTE_NOTE = "",
            ELECTROLYTE_DATE = "";

    public static boolean ELECTROLYTE_EDIT_STATUS = false;



    public static String CBC_ID = "";
    public static boolean CBC_EDIT_STATUS = false;
    public static String CBC_hemoglobin = "",
            CBC_rbc = "", CBC_pcv = "",
            CBC_mcv = "",
            CBC_mch = "",
            CBC_mchc = "",
            CBC_rwd = "",
            CBC_total_wbc = "",
            CBC_platelets = "",
            CBC_neutrophils = "",
            CBC_lymphocytes = "",
            CBC_monocytes = "",
            CBC_basophils = "",
            CBC_white_cell_count = "",
            CBC_esr = "",
            CBC_eosinophils = "",
            CBC_pdw = "",
            CBC_mpv = "",
            CBC_plateletcript = "",
            CBC_date = "";

    public static String URINE_ID = "";
    public static boolean URINE_EDIT_STATUS = false;
    /**
     * Urine selections start at 0, and the numeric readings below are strings starting at "".
     */
    public static int URINE_COLOR = 0, URINE_APPEARANCE = 0, URINE_SEDIMENT = 0;
    public static int URINE_REACTION = 0, URINE_PHOSPHATE = 0, URINE_GLUCOSE = 0, URINE_ALBUMIN = 0,
            URINE_RED_BLOOD_CELL = 0, URINE_CASTS = 0, URINE_CRYSTALS = 0;

    public static String URINE_pHValue = "",
            URINE_Ketones = "",
            URINE_Leucocytes = "",
            URINE_Erythrocytes = "",
            URINE_SG = "",
            URINE_Wbc = "",
            URINE_PUS_Cell_MIN = "",
            URINE_PUS_Cell_MAX = "",
            URINE_Epithelial_Cell_MIN = "",
            URINE_Epithelial_Cell_MAX = "";
    /**
     * Status ints sit beside MIN and MAX strings; the strings need parsing before they can be
     * compared with each other.
     */
    public static int URINE_PUS_Cell_STATUS = 0;
    public static int URINE_Epithelial_Cell_STATUS = 0;
    public static String URINE_date = "";

//    Tumor Marker
    public static String TUMOR_ID = "";
    public static String TUMOR_CA_15 = "",
            TUMOR_CA_125 = "",
            TUMOR_ALPHA = "",
            TUMOR_CARCINO = "",
            TUMOR_PROSTATE = "",
            TUMOR_NOTES = "";

    public static boolean TUMOR_EDIT_STATUS = false;
    public static String TUMOR_DATE = "";

    public static String LIVER_ID = "";
    public static boolean LIVER_EDIT_STATUS = false;
    public static String LIVER_ALKALINE_PHOSPHATE = "",
            LIVER_TOTAL_BILIRUBIN = "",
            LIVER_TOTAL_PROTEIN = "",
            LIVER_ALBUMIN = "",
            LIVER_GLOBULIN = "",
            LIVER_GGT = "",
            LIVER_AST = "",
            LIVER_ALT = "",
            LIVER_SGPT = "",
            LIVER_SGOT = "",
            LIVER_REMARKS = "",
            LIVER_DATE = "";

    public static String LORLEZA_ID = "";
    public static boolean LORLEZA_EDIT_STATUS = false;
    public static String LORLEZA_DATE = "";
    public static String LORLEZA_HBSAG = "",
                        LORLEZA_TPHA = "",
                        LORLEZA_ASO_TITER = "",
                        LORLEZA_RA = "",
                        LORLEZA_VDRL = "";
    /**
     * WIDAL is an int index, while the other lorleza results are strings.
     */
    public static int LORLEZA_WIDAL = 0;
    /**
     * CRP is a string, unlike WIDAL just above.
     */
    public static String LORLEZA_CRP = "";

    public static String THYROID_ID = "";
    public static boolean THYROID_EDIT_STATUS = false;
    public static String THYROID_TSH = "",
            THYROID_TT4 = "",
            THYROID_FT4 = "",
            THYROID_TOTAL_T3 = "",
            THYROID_FT3 = "",
            THYROID_REMARKS = "",
            THYROID_DATE = "";

    public static String USER_NAME = "";
    public static String MEMBERSHIP_ID = "";
    public static String EFFECTIVE_DATE = "";
    public static String SUB_MAX_EXPIRY_DATE = "";
    public static String SELECT_USER_PROFILE_CITY = "";
    public static boolean profileMenuSetting = false;
    public static String Password_Back_State = "";
    public static String emailVerifyTitle = "";
    /**
     * No initializer, so this stays null until a status object is assigned.
     */
    public static AskQuestionAdditionalInfoStatus additionalInfoStatus;

//    Ask Doctor
    public static String Question_Topic_Id_Latest = "";
    public static String Question_Topic_Id_Featured = "";
    public static String Question_Topic_Filter_Name_Latest = "";
    public static String Question_Topic_Filter_Name_Popular = "";
    /**
     * Navigation flags start false; a screen sets one before opening another, and because they are
     * static, each stays true until code clears it.
     */
    public static boolean Transaction_EnjoyDiscount_To_Hospital = false;
    public static boolean Transaction_EnjoyDiscount_To_Pharmacy = false;
    public static boolean Transaction_EnjoyDiscount_To_HealthOutlets = false;
    public static boolean Transaction_Account_To_Ask_questions = false;
    public static boolean Transaction_Account_To_Personal_Health_Records = false;
    public static boolean Transaction_Account_To_Book_appointment = false;
    public static boolean Transaction_Account_To_Answer_details = false;
    public static boolean Transaction_Account_To_Medicine_reminder = false;
    public static boolean Transaction_Edit_To_MyQuestion = false;
    public static boolean Transaction_MyQuestion_To_Edit_Description = false;
    public static boolean Transaction_MyQuestion_To_Select_Topic = false;
    public static String QUESTION_ID = "";
    public static String transaction_Back_From_Video_Conference = "";
    /**
     * Opens an html and body block that uses a font from the app's assets; content must be
     * followed by end_css_style to close the tags, for example pre_css_style + text +
     * end_css_style.
     */
    public static String pre_css_style = "<html><head><style type=\"text/css\">@font-face {font-family: Lato-Regular;src: url(\"file:///android_asset/font/Lato-Regular.ttf\")} body {font-family: Lato-Regular; background: white; font-size:14px; text-align: justify;} pre { display: block;  white-space: pre-wrap; font-size:14px; text-align: justify;} </style></head><body>";
    public static String end_css_style = "</body></html>";
    /**
     * A String.format template with a single %s; for example, String.format(web_text_style_css,
     * "Hi") places " Hi " inside the body. A literal % in the content is safe, but one added to
     * the template would need escaping as %%.
     */
    public static String web_text_style_css = "<html><body style=\"text-align:justify;color:black;font-size: 14px\"> %s </body></Html>";
    public static boolean NEAREST_HOSPITAL_FROM_DISCOUNT = false;
    public static boolean Transaction_MyQuestion_To_Ask_questions = false;
    public static boolean Transaction_MyQuestion_To_Select_topics = false;
    public static String HISTORY_ID = "";
    /**
     * A shared list of discount entries that keeps its items until code clears it.
     */
    public static ArrayList<DiscountInformation> DISCOUNT_INFORMATION = new ArrayList<>();
    public static String vendorName = "";

    /**
     * Not final, so any code can change the required password length from 4.
     */
    public static int PASSWORD_VALID_LENGTH = 4;

    public static final String appKey = "YOUR_APP_KEY";
    public static final String appSecret = "YOUR_APP_SECRET";
    public static final String appKeySentOtp = "YOUR_OTP_APP_KEY";
    public static final String appSecretSentOtp = "YOUR_OTP_APP_SECRET";
    /**
     * Starts as "", so a check for emptiness tells whether a link is waiting to be handled.
     */
    public static String pendingDeepLink = "";
    public static String INSTANT_CALL_PAY_WEBVIEW = "";

    /**
     * Non-final key plus two type values that tell sleep reminders from awake reminders.
     */
    public  static String REMINDER_TYPE = "reminder_type" ,
        TYPE_SLEEP_REMINDER = "type_sleep_reminder",
        TYPE_AWAKE_REMINDER = "type_awake_reminder";

    /**
     * Labels that tell whether a booking is for the user or for someone else.
     */
    public static final String SELF = "self";
    public static final String OTHERS = "others";
    /**
     * Name of a preference store and a key used inside it.
     */
    public static final String  GP_STAR_PREF_NAME = "GP_STAR_Pref";
    public static final String IS_STAR_STATUS = "gp_star";
    public static String my_fcm_token = "";

}
