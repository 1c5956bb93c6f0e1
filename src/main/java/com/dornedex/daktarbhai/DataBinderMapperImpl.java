/*
 * Maps the layout resource ids of this app to data-binding objects, and maps root-view tags back
 * to layout resource ids. A static table turns each R.layout id into an internal id from 1 to 71.
 * getDataBinder looks up that id, checks that the root view carries a tag, and hands off by blocks
 * of 50 ids to one of two factory methods; each method accepts only the exact tag
 * "layout/<name>_0" and then builds the binding. collectDependencies adds the data-binding
 * library's base-adapters mapper, and getLayoutId reverses the mapping by reflection on the
 * R.layout class.
 */
package com.dornedex.daktarbhai;

import app.databinding.ActivityAddPatientBindingImpl;
import app.databinding.ActivityAttachReportBindingImpl;
import app.databinding.ActivityInvoiceBindingImpl;
import app.databinding.ActivityReportListBindingImpl;
import app.databinding.ActivityVideoConferenceHistoryListBinding;
import app.databinding.AppBarContentBinding;
import app.databinding.AppBarListBinding;
import app.databinding.AppTourCardBindingImpl;
import app.databinding.AttachItemBindingImpl;
import app.databinding.ButtonCardBinding;
import app.databinding.ButtonTextToolbarBindingImpl;
import app.databinding.BottomBarRowBinding;
import app.databinding.CalendarFormBinding;
import app.databinding.CardGroupBinding;
import app.databinding.CardListScreenBinding;
import app.databinding.CheckBoxDialogBindingImpl;
import app.databinding.ChipSearchBinding;
import app.databinding.CircularButtonCardRowBinding;
import app.databinding.CircularCardBinding;
import app.databinding.CircularCardRowBinding;
import app.databinding.ContentPrescriptionListBinding;
import app.databinding.ContentScHistoryListDetailsBinding;
import app.databinding.DetailsBinding;
import app.databinding.DoctorListBinding;
import app.databinding.EditFormBindingImpl;
import app.databinding.FilterFormBindingImpl;
import app.databinding.FormBindingImpl;
import app.databinding.FormScreenBindingImpl;
import app.databinding.HistoryDetailsBindingImpl;
import app.databinding.HomeScreenBinding2;
import app.databinding.ImageTextRowBinding;
import app.databinding.InternetCheckAppBarBinding;
import app.databinding.InternetCheckBindingImpl;
import app.databinding.KidneyActionBinding;
import app.databinding.KidneyDetailBinding;
import app.databinding.KidneyFragmentBindingImpl;
import app.databinding.KidneyFullDetailBinding;
import app.databinding.KidneyFullListBinding;
import app.databinding.KidneyHeaderBinding;
import app.databinding.KidneyListBinding;
import app.databinding.KidneyResultBindingImpl;
import app.databinding.LayoutNoDataFoundBinding;
import app.databinding.LinearTextBindingImpl;
import app.databinding.ListContentBinding;
import app.databinding.ListScreenBindingImpl;
import app.databinding.LoaderLayoutBindingImpl;
import app.databinding.MainNavigationBindingImpl;
import app.databinding.MaterialCardBinding2;
import app.databinding.OptionsGridBindingImpl;
import app.databinding.PinEntryBinding;
import app.databinding.PlayerLayoutBindingImpl;
import app.databinding.PrescriptionScreenBinding;
import app.databinding.ProfileFormBinding;
import app.databinding.RecyclerScreenBindingImpl;
import app.databinding.RowTitleBinding;
import app.databinding.ScheduleCardToolbarBindingImpl;
import app.databinding.ScreenWithFabBinding;
import app.databinding.ScrollFormBinding;
import app.databinding.SearchToolbarBindingImpl;
import app.databinding.ServiceMenuBindingImpl;
import app.databinding.SettingsFormBinding;
import app.databinding.SettingsScreenBindingImpl;
import app.databinding.SettingsSectionsBindingImpl;
import app.databinding.SimpleListBindingImpl;
import app.databinding.ToastCustomSuccessBinding;
import app.databinding.ToolbarButtonsBindingImpl;
import app.databinding.ToolbarContentBinding;
import app.databinding.ToolbarContentBindingImpl;
import app.databinding.VaccineCardBinding;
import app.databinding.VideoPlayerBinding;
import app.databinding.WebViewBindingImpl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal layout ids run from 1 to 71 with no gaps, in the same order as the static block fills
   * the table. They start at 1 because SparseIntArray.get returns 0 for a key it does not hold, so
   * 0 must mean "not a layout of this mapper". getDataBinder relies on this by testing internalId
   * > 0, and an id of 0 given to a real layout would make it unreachable.
   */
  private static final int LAYOUT_ACTIVITYAGORACALL = 1;

  private static final int LAYOUT_ACTIVITYAPPTOUR = 2;

  private static final int LAYOUT_ACTIVITYATTACHREPORT = 3;

  private static final int LAYOUT_ACTIVITYCATEGORYCONFERENCEDOCTOR = 4;

  private static final int LAYOUT_ACTIVITYDOCTORFOLLOWUPADDRESS = 5;

  private static final int LAYOUT_ACTIVITYDOCTORFOLLOWUPPACKAGE = 6;

  private static final int LAYOUT_ACTIVITYDOCTORFOLLOWUPREGISTRATION = 7;

  private static final int LAYOUT_ACTIVITYDOCTORFOLLOWUPREQUESTDETAILS = 8;

  private static final int LAYOUT_ACTIVITYDOCTORFOLLOWUPREQUESTLIST = 9;

  private static final int LAYOUT_ACTIVITYELDERCAREFOLLOWUPPACKAGELIST = 10;

  private static final int LAYOUT_ACTIVITYELDERCAREFOLLOWUPREQUESTLIST = 11;

  private static final int LAYOUT_ACTIVITYELDERCAREFOLLOWUPREQUESTPERSONALINFO = 12;

  private static final int LAYOUT_ACTIVITYELDERCAREFOLLOWUPREQUESTREGISTRATION = 13;

  private static final int LAYOUT_ACTIVITYENJOYDISCOUNT = 14;

  /**
   * Example used below: R.layout.activity_main maps to 15, which lies in block (15 - 1) / 50 = 0
   * and so is handled by createBindingGroupA.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 15;

  private static final int LAYOUT_ACTIVITYMOBILENUMBER = 16;

  private static final int LAYOUT_ACTIVITYMORESERVICE = 17;

  private static final int LAYOUT_ACTIVITYOTP = 18;

  private static final int LAYOUT_ACTIVITYPHRCOVIDVACCINE = 19;

  private static final int LAYOUT_ACTIVITYPHRCOVIDVACCINEENTRY = 20;

  private static final int LAYOUT_ACTIVITYPHRRECORDS = 21;

  private static final int LAYOUT_ACTIVITYPRESCRIPTIONLIST = 22;

  private static final int LAYOUT_ACTIVITYSCINVOICEDETAILS = 23;

  /**
   * Ids 23 and 24 belong to two distinct resources, activity_s_c_invoice_details and
   * activity_sc_invoice. The static block and the tag strings spell each name exactly as it
   * appears in R.layout, so a rename must change all three places together.
   */
  private static final int LAYOUT_ACTIVITYSCINVOICE = 24;

  private static final int LAYOUT_ACTIVITYSCREQUESTHISTORY = 25;

  private static final int LAYOUT_ACTIVITYSCREQUESTHISTORYDETAILS = 26;

  private static final int LAYOUT_ACTIVITYSCSCHEDULE = 27;

  private static final int LAYOUT_ACTIVITYSCVENDORDETAILS = 28;

  private static final int LAYOUT_ACTIVITYSCVENDORLIST = 29;

  private static final int LAYOUT_ACTIVITYSIGNUPINTRO = 30;

  private static final int LAYOUT_ACTIVITYUSERCHOOSECITY = 31;

  private static final int LAYOUT_ACTIVITYVCDOCTORLIST = 32;

  private static final int LAYOUT_ACTIVITYVIDEOCALL = 33;

  private static final int LAYOUT_ACTIVITYVIDEOCONFERENCEHISTORYLIST = 34;

  private static final int LAYOUT_ACTIVITYVIDEOPLAY = 35;

  private static final int LAYOUT_ATTACHREPORTROWLIST = 36;

  private static final int LAYOUT_BOTTOMDIALOGAUTOSTART = 37;

  private static final int LAYOUT_BOTTOMDIALOGCOMMONUSERCONSENT = 38;

  private static final int LAYOUT_BOTTOMSHEETDIALOGASKDOCTORTOPIC = 39;

  private static final int LAYOUT_CASHCLAIMACTIVITY = 40;

  private static final int LAYOUT_CONTENTATTACHREPORT = 41;

  private static final int LAYOUT_CONTENTOPENLINKS = 42;

  private static final int LAYOUT_CONTENTPRESCRIPTIONLIST = 43;

  private static final int LAYOUT_CONTENTSCHISTORYLISTDETAILS = 44;

  private static final int LAYOUT_CONTENTSCINVOICE = 45;

  private static final int LAYOUT_CONTENTSCSCHEDULE = 46;

  private static final int LAYOUT_CONTENTVCDOCTORLIST = 47;

  private static final int LAYOUT_CONTENTVIDEOCONFERENCEHISTORYLIST = 48;

  private static final int LAYOUT_DIALOGBOTTOMCOMMONMESSAGE = 49;

  /**
   * Id 50 is the last one handled by createBindingGroupA, since getDataBinder computes (50 - 1) /
   * 50 = 0 for it.
   */
  private static final int LAYOUT_DIALOGFRAGMENTCUSTOMLOADER = 50;

  /**
   * Id 51 is the first id of the second block: (51 - 1) / 50 = 1, so getDataBinder sends it to
   * createBindingGroupB.
   */
  private static final int LAYOUT_FRAGMENTHOME = 51;

  private static final int LAYOUT_FRAGMENTNOTIFICATION = 52;

  private static final int LAYOUT_FRAGMENTPROFILE = 53;

  private static final int LAYOUT_ITEMKIDNEYADAPTER = 54;

  private static final int LAYOUT_KIDNEYCONTENTLIST = 55;

  private static final int LAYOUT_LAYOUTINTERNETCHECK = 56;

  private static final int LAYOUT_LAYOUTNODATAFOUND = 57;

  private static final int LAYOUT_LAYOUTNOPRESCRIPTIONFOUND = 58;

  private static final int LAYOUT_LISTITEMAPPTOUR = 59;

  private static final int LAYOUT_LISTITEMDOCTORFOLLOWUPPACKAGE = 60;

  private static final int LAYOUT_LISTITEMDOCTORFOLLOWUPREQUEST = 61;

  private static final int LAYOUT_LISTITEMELDERCAREFOLLOWUPPACKAGE = 62;

  private static final int LAYOUT_LISTITEMELDERCAREFOLLOWUPREQUEST = 63;

  private static final int LAYOUT_LISTITEMPHRCOVIDVACCINE = 64;

  private static final int LAYOUT_LISTITEMSLIDERINDICATOR = 65;

  private static final int LAYOUT_SLEEPACTIVITY = 66;

  private static final int LAYOUT_TOASTCUSTOMERROR = 67;

  private static final int LAYOUT_TOASTCUSTOMSUCCESS = 68;

  private static final int LAYOUT_TOASTCUSTOMWARNING = 69;

  private static final int LAYOUT_USEREMAILLOGINACTIVITY = 70;

  /**
   * The highest id, 71, still falls in block 1 because (71 - 1) / 50 = 1. A new layout given an id
   * above 100 would land in block 2, which has no case in the switch in getDataBinder. Such a
   * layout would need a third factory method and a matching case.
   */
  private static final int LAYOUT_YOUTUBEVIDEOPLAYERLAYOUT = 71;

  /**
   * Keyed by the R.layout resource id, with the internal id above as the value. The initial
   * capacity of 71 equals the number of entries put in the static block, so the array does not
   * grow while it is filled. The static block is the only place that writes to it; afterwards it
   * is only read.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(71);

  static {
    // Each of the 71 puts pairs one layout resource with its internal constant. If a layout is
    // left out of this block, getDataBinder never finds it: the lookup returns 0 and the method
    // returns null, even when a case for that id exists in a factory method.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_agora_call, LAYOUT_ACTIVITYAGORACALL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_tour, LAYOUT_ACTIVITYAPPTOUR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_attach_report, LAYOUT_ACTIVITYATTACHREPORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_category_conference_doctor, LAYOUT_ACTIVITYCATEGORYCONFERENCEDOCTOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_doctor_follow_up_address, LAYOUT_ACTIVITYDOCTORFOLLOWUPADDRESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_doctor_follow_up_package, LAYOUT_ACTIVITYDOCTORFOLLOWUPPACKAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_doctor_follow_up_registration, LAYOUT_ACTIVITYDOCTORFOLLOWUPREGISTRATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_doctor_follow_up_request_details, LAYOUT_ACTIVITYDOCTORFOLLOWUPREQUESTDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_doctor_follow_up_request_list, LAYOUT_ACTIVITYDOCTORFOLLOWUPREQUESTLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_elder_care_follow_up_package_list, LAYOUT_ACTIVITYELDERCAREFOLLOWUPPACKAGELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_elder_care_follow_up_request_list, LAYOUT_ACTIVITYELDERCAREFOLLOWUPREQUESTLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_elder_care_follow_up_request_personal_info, LAYOUT_ACTIVITYELDERCAREFOLLOWUPREQUESTPERSONALINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_elder_care_follow_up_request_registration, LAYOUT_ACTIVITYELDERCAREFOLLOWUPREQUESTREGISTRATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_enjoy_discount, LAYOUT_ACTIVITYENJOYDISCOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mobile_number, LAYOUT_ACTIVITYMOBILENUMBER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more_service, LAYOUT_ACTIVITYMORESERVICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_otp, LAYOUT_ACTIVITYOTP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_phr_covid_vaccine, LAYOUT_ACTIVITYPHRCOVIDVACCINE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_phr_covid_vaccine_entry, LAYOUT_ACTIVITYPHRCOVIDVACCINEENTRY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_phrrecords, LAYOUT_ACTIVITYPHRRECORDS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_prescription_list, LAYOUT_ACTIVITYPRESCRIPTIONLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_s_c_invoice_details, LAYOUT_ACTIVITYSCINVOICEDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sc_invoice, LAYOUT_ACTIVITYSCINVOICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sc_request_history, LAYOUT_ACTIVITYSCREQUESTHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sc_request_history_details, LAYOUT_ACTIVITYSCREQUESTHISTORYDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sc_schedule, LAYOUT_ACTIVITYSCSCHEDULE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sc_vendor_details, LAYOUT_ACTIVITYSCVENDORDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sc_vendor_list, LAYOUT_ACTIVITYSCVENDORLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_signup_intro, LAYOUT_ACTIVITYSIGNUPINTRO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_choose_city, LAYOUT_ACTIVITYUSERCHOOSECITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_v_c_doctor_list, LAYOUT_ACTIVITYVCDOCTORLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_call, LAYOUT_ACTIVITYVIDEOCALL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_conference_history_list, LAYOUT_ACTIVITYVIDEOCONFERENCEHISTORYLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_play, LAYOUT_ACTIVITYVIDEOPLAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.attach_report_row_list, LAYOUT_ATTACHREPORTROWLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_dialog_auto_start, LAYOUT_BOTTOMDIALOGAUTOSTART);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_dialog_common_user_consent, LAYOUT_BOTTOMDIALOGCOMMONUSERCONSENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_dialog_ask_doctor_topic, LAYOUT_BOTTOMSHEETDIALOGASKDOCTORTOPIC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cash_claim_activity, LAYOUT_CASHCLAIMACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_attach_report, LAYOUT_CONTENTATTACHREPORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_open_links, LAYOUT_CONTENTOPENLINKS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_prescription_list, LAYOUT_CONTENTPRESCRIPTIONLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_sc_history_list_details, LAYOUT_CONTENTSCHISTORYLISTDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_sc_invoice, LAYOUT_CONTENTSCINVOICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_sc_schedule, LAYOUT_CONTENTSCSCHEDULE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_vc_doctor_list, LAYOUT_CONTENTVCDOCTORLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_video_conference_history_list, LAYOUT_CONTENTVIDEOCONFERENCEHISTORYLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bottom_common_message, LAYOUT_DIALOGBOTTOMCOMMONMESSAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_custom_loader, LAYOUT_DIALOGFRAGMENTCUSTOMLOADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification, LAYOUT_FRAGMENTNOTIFICATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_kidney_adapter, LAYOUT_ITEMKIDNEYADAPTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kidney_content_list, LAYOUT_KIDNEYCONTENTLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_internet_check, LAYOUT_LAYOUTINTERNETCHECK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_no_data_found, LAYOUT_LAYOUTNODATAFOUND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_no_prescription_found, LAYOUT_LAYOUTNOPRESCRIPTIONFOUND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_app_tour, LAYOUT_LISTITEMAPPTOUR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_doctor_followup_package, LAYOUT_LISTITEMDOCTORFOLLOWUPPACKAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_doctor_followup_request, LAYOUT_LISTITEMDOCTORFOLLOWUPREQUEST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_elder_care_followup_package, LAYOUT_LISTITEMELDERCAREFOLLOWUPPACKAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_elder_care_followup_request, LAYOUT_LISTITEMELDERCAREFOLLOWUPREQUEST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_phr_covid_vaccine, LAYOUT_LISTITEMPHRCOVIDVACCINE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_slider_indicator, LAYOUT_LISTITEMSLIDERINDICATOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sleep_activity, LAYOUT_SLEEPACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toast_custom_error, LAYOUT_TOASTCUSTOMERROR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toast_custom_success, LAYOUT_TOASTCUSTOMSUCCESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toast_custom_warning, LAYOUT_TOASTCUSTOMWARNING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_email_login_activity, LAYOUT_USEREMAILLOGINACTIVITY);
        // After this last put the table holds 71 entries, which matches both the capacity above
        // and the highest internal id.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.youtube_video_player_layout, LAYOUT_YOUTUBEVIDEOPLAYERLAYOUT);
  }

  /**
   * Builds the binding for internal ids 1 through 50. Each case serves one layout: it accepts only
   * the exact root tag "layout/<layout name>_0" and constructs that layout's binding class with
   * the given component and root view. Any other tag ends in an IllegalArgumentException that
   * quotes the received tag, including a tag object that is not a String. The view is passed to
   * the binding constructor as it is; this method inflates nothing.
   */
  private final ViewDataBinding createBindingGroupA(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The switch has one case for each id from 1 to 50, so the null at the end is reached only for
    // an id outside that range, and getDataBinder never passes one here.
    switch(internalId) {
      case  LAYOUT_ACTIVITYAGORACALL: {
        // The string literal is the receiver of equals, so the comparison is defined for any tag
        // object. A tag of "layout/activity_agora_call_0" returns a BottomBarRowBinding, while
        // "layout/activity_agora_call_1" or an Integer tag falls through to the throw below.
        if ("layout/activity_agora_call_0".equals(tag)) {
          return new BottomBarRowBinding(component, view);
        }
        // A root tag that does not match stops the binding with a message naming both the layout
        // and the tag that was found. Returning null here would instead look like an unknown
        // layout to the caller.
        throw new IllegalArgumentException("The tag for activity_agora_call is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAPPTOUR: {
        if ("layout/activity_app_tour_0".equals(tag)) {
          return new HomeScreenBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_app_tour is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYATTACHREPORT: {
        if ("layout/activity_attach_report_0".equals(tag)) {
          return new ActivityAttachReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_attach_report is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCATEGORYCONFERENCEDOCTOR: {
        if ("layout/activity_category_conference_doctor_0".equals(tag)) {
          return new CardListScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_category_conference_doctor is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDOCTORFOLLOWUPADDRESS: {
        if ("layout/activity_doctor_follow_up_address_0".equals(tag)) {
          return new FilterFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_doctor_follow_up_address is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDOCTORFOLLOWUPPACKAGE: {
        if ("layout/activity_doctor_follow_up_package_0".equals(tag)) {
          return new AppBarListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_doctor_follow_up_package is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDOCTORFOLLOWUPREGISTRATION: {
        if ("layout/activity_doctor_follow_up_registration_0".equals(tag)) {
          return new SettingsFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_doctor_follow_up_registration is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDOCTORFOLLOWUPREQUESTDETAILS: {
        if ("layout/activity_doctor_follow_up_request_details_0".equals(tag)) {
          return new DetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_doctor_follow_up_request_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDOCTORFOLLOWUPREQUESTLIST: {
        if ("layout/activity_doctor_follow_up_request_list_0".equals(tag)) {
          return new AppBarContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_doctor_follow_up_request_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYELDERCAREFOLLOWUPPACKAGELIST: {
        if ("layout/activity_elder_care_follow_up_package_list_0".equals(tag)) {
          return new ListScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_elder_care_follow_up_package_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYELDERCAREFOLLOWUPREQUESTLIST: {
        if ("layout/activity_elder_care_follow_up_request_list_0".equals(tag)) {
          return new ActivityReportListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_elder_care_follow_up_request_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYELDERCAREFOLLOWUPREQUESTPERSONALINFO: {
        if ("layout/activity_elder_care_follow_up_request_personal_info_0".equals(tag)) {
          return new ActivityAddPatientBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_elder_care_follow_up_request_personal_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYELDERCAREFOLLOWUPREQUESTREGISTRATION: {
        if ("layout/activity_elder_care_follow_up_request_registration_0".equals(tag)) {
          return new FormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_elder_care_follow_up_request_registration is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYENJOYDISCOUNT: {
        if ("layout/activity_enjoy_discount_0".equals(tag)) {
          return new SettingsSectionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_enjoy_discount is invalid. Received: " + tag);
      }
      // Tracing internal id 15 from above: a root tagged "layout/activity_main_0" yields a
      // MainNavigationBindingImpl. Any other tag on that root throws.
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new MainNavigationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMOBILENUMBER: {
        if ("layout/activity_mobile_number_0".equals(tag)) {
          return new SearchToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mobile_number is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMORESERVICE: {
        if ("layout/activity_more_service_0".equals(tag)) {
          return new OptionsGridBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_more_service is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOTP: {
        if ("layout/activity_otp_0".equals(tag)) {
          return new PinEntryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_otp is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHRCOVIDVACCINE: {
        if ("layout/activity_phr_covid_vaccine_0".equals(tag)) {
          return new ScreenWithFabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_phr_covid_vaccine is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHRCOVIDVACCINEENTRY: {
        if ("layout/activity_phr_covid_vaccine_entry_0".equals(tag)) {
          return new ScrollFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_phr_covid_vaccine_entry is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHRRECORDS: {
        if ("layout/activity_phrrecords_0".equals(tag)) {
          return new CardGroupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_phrrecords is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRESCRIPTIONLIST: {
        if ("layout/activity_prescription_list_0".equals(tag)) {
          return new PrescriptionScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_prescription_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCINVOICEDETAILS: {
        if ("layout/activity_s_c_invoice_details_0".equals(tag)) {
          return new ToolbarContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_s_c_invoice_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCINVOICE: {
        if ("layout/activity_sc_invoice_0".equals(tag)) {
          return new ActivityInvoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sc_invoice is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCREQUESTHISTORY: {
        if ("layout/activity_sc_request_history_0".equals(tag)) {
          return new RecyclerScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sc_request_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCREQUESTHISTORYDETAILS: {
        if ("layout/activity_sc_request_history_details_0".equals(tag)) {
          return new HistoryDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sc_request_history_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCSCHEDULE: {
        if ("layout/activity_sc_schedule_0".equals(tag)) {
          return new ScheduleCardToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sc_schedule is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCVENDORDETAILS: {
        if ("layout/activity_sc_vendor_details_0".equals(tag)) {
          return new KidneyFullListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sc_vendor_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCVENDORLIST: {
        if ("layout/activity_sc_vendor_list_0".equals(tag)) {
          return new KidneyListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sc_vendor_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIGNUPINTRO: {
        if ("layout/activity_signup_intro_0".equals(tag)) {
          return new ToolbarButtonsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_signup_intro is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERCHOOSECITY: {
        if ("layout/activity_user_choose_city_0".equals(tag)) {
          return new ButtonTextToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_choose_city is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVCDOCTORLIST: {
        if ("layout/activity_v_c_doctor_list_0".equals(tag)) {
          return new DoctorListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_v_c_doctor_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOCALL: {
        if ("layout/activity_video_call_0".equals(tag)) {
          return new ToolbarContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_call is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOCONFERENCEHISTORYLIST: {
        if ("layout/activity_video_conference_history_list_0".equals(tag)) {
          return new ActivityVideoConferenceHistoryListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_conference_history_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOPLAY: {
        if ("layout/activity_video_play_0".equals(tag)) {
          return new VideoPlayerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_play is invalid. Received: " + tag);
      }
      case  LAYOUT_ATTACHREPORTROWLIST: {
        if ("layout/attach_report_row_list_0".equals(tag)) {
          return new AttachItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for attach_report_row_list is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMDIALOGAUTOSTART: {
        if ("layout/bottom_dialog_auto_start_0".equals(tag)) {
          return new CheckBoxDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_dialog_auto_start is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMDIALOGCOMMONUSERCONSENT: {
        if ("layout/bottom_dialog_common_user_consent_0".equals(tag)) {
          return new KidneyActionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_dialog_common_user_consent is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETDIALOGASKDOCTORTOPIC: {
        if ("layout/bottom_sheet_dialog_ask_doctor_topic_0".equals(tag)) {
          return new SimpleListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_dialog_ask_doctor_topic is invalid. Received: " + tag);
      }
      case  LAYOUT_CASHCLAIMACTIVITY: {
        if ("layout/cash_claim_activity_0".equals(tag)) {
          return new FormScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cash_claim_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTATTACHREPORT: {
        if ("layout/content_attach_report_0".equals(tag)) {
          return new KidneyFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_attach_report is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTOPENLINKS: {
        if ("layout/content_open_links_0".equals(tag)) {
          return new WebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_open_links is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTPRESCRIPTIONLIST: {
        if ("layout/content_prescription_list_0".equals(tag)) {
          return new ContentPrescriptionListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_prescription_list is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTSCHISTORYLISTDETAILS: {
        if ("layout/content_sc_history_list_details_0".equals(tag)) {
          return new ContentScHistoryListDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_sc_history_list_details is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTSCINVOICE: {
        if ("layout/content_sc_invoice_0".equals(tag)) {
          return new ProfileFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_sc_invoice is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTSCSCHEDULE: {
        if ("layout/content_sc_schedule_0".equals(tag)) {
          return new CalendarFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_sc_schedule is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTVCDOCTORLIST: {
        if ("layout/content_vc_doctor_list_0".equals(tag)) {
          return new ChipSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_vc_doctor_list is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTVIDEOCONFERENCEHISTORYLIST: {
        if ("layout/content_video_conference_history_list_0".equals(tag)) {
          return new ListContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_video_conference_history_list is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBOTTOMCOMMONMESSAGE: {
        if ("layout/dialog_bottom_common_message_0".equals(tag)) {
          return new KidneyHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_bottom_common_message is invalid. Received: " + tag);
      }
      // Last case of the first block, internal id 50; the next id belongs to createBindingGroupB.
      case  LAYOUT_DIALOGFRAGMENTCUSTOMLOADER: {
        if ("layout/dialog_fragment_custom_loader_0".equals(tag)) {
          return new LoaderLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_custom_loader is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId matches none of the cases above.
    return null;
  }

  /**
   * Builds the binding for internal ids 51 through 71, with the same tag check and exception as
   * createBindingGroupA. An id from this range passed to createBindingGroupA would get null, and
   * the reverse is also true. The block arithmetic in getDataBinder and the split of cases between
   * the two methods must therefore agree.
   */
  private final ViewDataBinding createBindingGroupB(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // First case of block 1. R.layout.fragment_home maps to 51, (51 - 1) / 50 = 1, and a root
      // tagged "layout/fragment_home_0" yields a KidneyFullDetailBinding.
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new KidneyFullDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTIFICATION: {
        if ("layout/fragment_notification_0".equals(tag)) {
          return new InternetCheckAppBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILE: {
        if ("layout/fragment_profile_0".equals(tag)) {
          return new ServiceMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMKIDNEYADAPTER: {
        if ("layout/item_kidney_adapter_0".equals(tag)) {
          return new KidneyDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_kidney_adapter is invalid. Received: " + tag);
      }
      case  LAYOUT_KIDNEYCONTENTLIST: {
        if ("layout/kidney_content_list_0".equals(tag)) {
          return new KidneyResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for kidney_content_list is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTINTERNETCHECK: {
        if ("layout/layout_internet_check_0".equals(tag)) {
          return new InternetCheckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_internet_check is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNODATAFOUND: {
        if ("layout/layout_no_data_found_0".equals(tag)) {
          return new LayoutNoDataFoundBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_no_data_found is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNOPRESCRIPTIONFOUND: {
        if ("layout/layout_no_prescription_found_0".equals(tag)) {
          return new ImageTextRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_no_prescription_found is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMAPPTOUR: {
        if ("layout/list_item_app_tour_0".equals(tag)) {
          return new AppTourCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_app_tour is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMDOCTORFOLLOWUPPACKAGE: {
        if ("layout/list_item_doctor_followup_package_0".equals(tag)) {
          return new CircularCardRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_doctor_followup_package is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMDOCTORFOLLOWUPREQUEST: {
        if ("layout/list_item_doctor_followup_request_0".equals(tag)) {
          return new CircularButtonCardRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_doctor_followup_request is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMELDERCAREFOLLOWUPPACKAGE: {
        if ("layout/list_item_elder_care_followup_package_0".equals(tag)) {
          return new CircularCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_elder_care_followup_package is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMELDERCAREFOLLOWUPREQUEST: {
        if ("layout/list_item_elder_care_followup_request_0".equals(tag)) {
          return new ButtonCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_elder_care_followup_request is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMPHRCOVIDVACCINE: {
        if ("layout/list_item_phr_covid_vaccine_0".equals(tag)) {
          return new VaccineCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_phr_covid_vaccine is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSLIDERINDICATOR: {
        if ("layout/list_item_slider_indicator_0".equals(tag)) {
          return new MaterialCardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_slider_indicator is invalid. Received: " + tag);
      }
      case  LAYOUT_SLEEPACTIVITY: {
        if ("layout/sleep_activity_0".equals(tag)) {
          return new SettingsScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sleep_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_TOASTCUSTOMERROR: {
        if ("layout/toast_custom_error_0".equals(tag)) {
          return new LinearTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toast_custom_error is invalid. Received: " + tag);
      }
      case  LAYOUT_TOASTCUSTOMSUCCESS: {
        if ("layout/toast_custom_success_0".equals(tag)) {
          return new ToastCustomSuccessBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toast_custom_success is invalid. Received: " + tag);
      }
      case  LAYOUT_TOASTCUSTOMWARNING: {
        if ("layout/toast_custom_warning_0".equals(tag)) {
          return new RowTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toast_custom_warning is invalid. Received: " + tag);
      }
      case  LAYOUT_USEREMAILLOGINACTIVITY: {
        if ("layout/user_email_login_activity_0".equals(tag)) {
          return new EditFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_email_login_activity is invalid. Received: " + tag);
      }
      // Last internal id, 71. A layout given id 72 to 100 would get its case after this one, in
      // the same method.
      case  LAYOUT_YOUTUBEVIDEOPLAYERLAYOUT: {
        if ("layout/youtube_video_player_layout_0".equals(tag)) {
          return new PlayerLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for youtube_video_player_layout is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 51 to 71.
    return null;
  }

  /**
   * Lists further mappers that the data-binding library consults along with this one, so layouts
   * missing from this class's table can still be resolved elsewhere.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Each call builds a new list holding a new instance of the base-adapters mapper; nothing is
    // cached between calls.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Entry point for a layout with a single root view. The path runs from resource id to internal
   * id through INTERNAL_LAYOUT_ID_LOOKUP, then through the tag check and the block number, to the
   * factory method for that block. Each successful call returns a newly constructed binding. A
   * mapped layout with an untagged root throws RuntimeException here. A mapped layout with a wrong
   * tag throws IllegalArgumentException from the factory method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout missing from the table gives 0, which skips the block below and reaches the final
    // null. That null tells the caller this mapper has no binding for the layout id.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The test is safe because every internal constant is at least 1.
    if(internalId > 0) {
      // The tag is checked once here, before a factory method is chosen, so both groups receive a
      // non-null tag.
      Object tag = view.getTag();
      if(tag == null) {
        // A layout that is in the table but whose root has no tag is treated as an error, not as
        // an unknown layout.
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in groups of 50 per helper method
      int block = (internalId - 1) / 50;
      // Integer division puts ids 1 to 50 in block 0 and ids 51 to 100 in block 1. Only these two
      // blocks have cases because the highest internal id is 71. An id in block 2 or above would
      // match neither case and return null below.
      switch(block) {
        case 0: {
          return createBindingGroupA(component, view, internalId, tag);
        }
        case 1: {
          return createBindingGroupB(component, view, internalId, tag);
        }
      }
    }
    // Also reached when internalId is 0, meaning the layout id is unknown to this mapper.
    return null;
  }

  /**
   * Overload for a layout inflated into several root views instead of one. It uses the same lookup
   * table and the same tag rule as the single-view overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array gives null before any lookup, so views[0] below always exists.
    if (views == null || views.length == 0) {
      return null;
    }
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unknown layout returns null, as in the single-view overload.
    if(internalId <= 0) {
      return null;
    }
    // Only the first view's tag is checked. A missing tag there throws the same RuntimeException
    // as the single-view overload.
    Object tag = views[0].getTag();
    if(tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // When the tag is present, the result is null for every layout in the table, so callers get no
    // binding from this overload.
    return null;
  }

  /**
   * The BR names of the variables are not kept in this mapper, so an id has no name here.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Every id, known or not, yields null.
    return null;
  }

  /**
   * Turns a root tag "layout/<name>_0" into the layout's resource id, or 0 for any other tag.
   */
  @Override
  public int getLayoutId(String tag) {
    // The three checks keep the substring below in range. A tag that starts with "layout/" and
    // ends with "_0" has at least nine characters, because the two parts cannot overlap ("/" is
    // not "_"), so the end index length - 2 is never below the start index 7. Null, a tag without
    // the prefix such as "binding_3", and "layout/main_1" all give 0.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    try {
      // substring(7, length - 2) strips the seven characters of "layout/" and the two of "_0", so
      // "layout/activity_main_0" becomes "activity_main". getField finds the public static int
      // field of that name on R.layout. getInt(null) reads it without an instance because the
      // field is static.
      return R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
    } catch (ReflectiveOperationException e) {
      // A name with no matching field raises NoSuchFieldException, a ReflectiveOperationException.
      // An unknown layout name therefore also yields 0, the same value as a malformed tag.
      return 0;
    }
  }
}
