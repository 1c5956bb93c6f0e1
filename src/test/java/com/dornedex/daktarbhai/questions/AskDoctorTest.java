/*
 * Robolectric tests of the ask-a-doctor screens against the rule's backend. They cover the latest
 * list and its paging, a question's answers, asking and its validation, editing, the topic filter
 * and subscription gating. The screens pass state through static fields of DaktarbhaiConstants, so
 * setup resets those fields before every test, and some tests set further fields themselves.
 * Backend calls finish asynchronously, so tests poll with waitUntil. waitUntil(() -> false) is
 * used to wait out pending work before checking that something did not happen. Questions the app
 * posts are told apart from seeded ones by their api_token field.
 */
package com.dornedex.daktarbhai.questions;

import com.dornedex.daktarbhai.StandInRule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.questions_doctors.AnswerDetailsActivity;
import com.dornedex.daktarbhai.activities.questions_doctors.AskQuestionDoctorsActivity;
import com.dornedex.daktarbhai.activities.questions_doctors.FilterQuestionTopicsActivity;
import com.dornedex.daktarbhai.activities.questions_doctors.MyQuestionsActivity;
import com.dornedex.daktarbhai.activities.questions_doctors.TorreMexActivity;
import com.dornedex.daktarbhai.activities.questions_doctors.TypeQueryActivity;
import com.dornedex.daktarbhai.model.ask_doctors_model.question.LorreMexContent;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import torremex.DoctorQuestionAdapter;

/** Ask a doctor: the questions home, a question's answers, asking, my questions, the topic filter. */
@RunWith(RobolectricTestRunner.class)
public class AskDoctorTest {
    private static final String QUESTION = "I have had a dry cough for three weeks and it is worse at night.";
    private static final String SECOND_QUESTION = "My resting pulse has been above one hundred since last month, is that a worry?";

    /**
     * Besides the backend, the rule gives the user record (standIn.user) and the helpers
     * waitUntil, row, next, count and scrollToEnd.
     */
    @Rule
    public final StandInRule standIn = new StandInRule();

    /**
     * Without this reset, a topic filter or edit flag set by one test would change what the next
     * test's screens load.
     */
    @Before
    public void resetSharedState() {
        DaktarbhaiConstants.ASK_DOCTOR_FRAGMENT_DETECT_FLUG = "latest";
        DaktarbhaiConstants.Question_Topic_Id_Latest = "";
        DaktarbhaiConstants.Question_Topic_Id_Featured = "";
        DaktarbhaiConstants.Transaction_Edit_To_MyQuestion = false;
        DaktarbhaiConstants.Transaction_MyQuestion_To_Ask_questions = false;
        DaktarbhaiConstants.User_Ask_Doctors_Question_Store_Temporary = "";
        DaktarbhaiConstants.User_Ask_Doctors_topic_Store_Temporary = "";
    }

    @Test
    public void latestTabListsTheApprovedQuestions() throws Exception {
        TorreMexActivity screen = Robolectric.buildActivity(TorreMexActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view_latest);
        StandInRule.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        // The seeded data holds three approved questions.
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void aNextPageThatFailedLoadsOnTheNextScroll() throws Exception {
        // Adds eighteen approved questions, ids 204 to 221 titled "Question 4" to "Question 21",
        // so with the three seeded ones the list should reach 21 rows.
        for (int i = 4; i <= 21; i++) {
            standIn.add("questions", "{\"id\":\"" + (200 + i) + "\",\"title\":\"Question " + i + "\",\"description\":\"Details " + i
                    + "\",\"publish_status\":\"Approved\",\"topics\":[],\"_info\":{\"total_answer\":\"0\"}}");
        }
        TorreMexActivity screen = Robolectric.buildActivity(TorreMexActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view_latest);
        StandInRule.waitUntil(() -> list.getAdapter() != null && StandInRule.count(list) == 21);
        // The greedy ".*:" strips everything up to the last colon, so a URL ending in ":8080"
        // gives 8080; the URL must end in the port digits.
        int port = Integer.parseInt(standIn.backend.url().replaceAll(".*:", ""));

        // The scroll with the backend stopped makes the next-page load fail; restarting on the
        // same port keeps the app's base URL valid for the second scroll's retry.
        standIn.backend.stop();
        StandInRule.scrollToEnd(list);
        standIn.backend.listen(port);
        StandInRule.scrollToEnd(list);

        // No questions exist past 21, so a retry adds nothing. Row 20 sharing row 0's view type
        // shows the last row is still an ordinary question row, not a different row kind left
        // behind by the failed load.
        assertEquals(21, StandInRule.count(list));
        assertEquals(list.getAdapter().getItemViewType(0), list.getAdapter().getItemViewType(20));
    }

    @Test
    public void answerDetailsShowTheQuestionAndItsAnswers() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AnswerDetailsActivity.class);
        intent.putExtra("id", "101");
        AnswerDetailsActivity screen = Robolectric.buildActivity(AnswerDetailsActivity.class, intent).setup().get();
        RecyclerView answers = screen.findViewById(R.id.answer_list);
        StandInRule.waitUntil(() -> answers.getAdapter() != null);

        assertEquals(1, answers.getAdapter().getItemCount());
        assertTrue(((TextView) screen.findViewById(R.id.answer_description_text)).getText().toString().startsWith("I have had an itchy"));
    }

    @Test
    public void unknownQuestionShowsNothing() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AnswerDetailsActivity.class);
        // No question 999 exists, so no adapter is set and the description stays empty.
        intent.putExtra("id", "999");
        AnswerDetailsActivity screen = Robolectric.buildActivity(AnswerDetailsActivity.class, intent).setup().get();
        StandInRule.waitUntil(() -> false);

        assertEquals(null, ((RecyclerView) screen.findViewById(R.id.answer_list)).getAdapter());
        assertEquals("", ((TextView) screen.findViewById(R.id.answer_description_text)).getText().toString());
    }

    @Test
    public void twoQuestionsAskedThroughTheTopicSheetAreUnderMyQuestions() throws Exception {
        askThroughTopicSheet(QUESTION, 0);
        askThroughTopicSheet(SECOND_QUESTION, 1);

        // The filter keeps only questions the app posted. The test expects them in sending order:
        // topic sheet position 0 gives Skin, position 1 gives Heart, and new questions arrive as
        // Pending.
        List<JsonObject> mine = standIn.backend.store.where("questions", o -> o.has("api_token"));
        assertEquals(2, mine.size());
        assertEquals(QUESTION, mine.get(0).get("description").getAsString());
        assertEquals("Pending", mine.get(0).get("publish_status").getAsString());
        assertEquals("Skin", mine.get(0).getAsJsonArray("topics").get(0).getAsJsonObject().get("title").getAsString());
        assertEquals("Heart", mine.get(1).getAsJsonArray("topics").get(0).getAsJsonObject().get("title").getAsString());

        MyQuestionsActivity screen = Robolectric.buildActivity(MyQuestionsActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.my_recycler_view);
        // Waits for more than one row, since the second question may appear later than the first.
        StandInRule.waitUntil(() -> list.getAdapter().getItemCount() > 1);

        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void aShortQuestionIsNotSent() throws Exception {
        // The topic text is set directly on the view, so only the 15-character text can stop the
        // send.
        AskQuestionDoctorsActivity screen = fillQuestion("Why do I cough?", "Skin");
        screen.findViewById(R.id.submit_button_inside_buttom).performClick();
        StandInRule.waitUntil(() -> false);

        assertTrue(standIn.backend.store.where("questions", o -> o.has("api_token")).isEmpty());
    }

    @Test
    public void aQuestionWithoutTopicIsNotSent() throws Exception {
        // A null topic leaves the topic view as the layout sets it.
        AskQuestionDoctorsActivity screen = fillQuestion(QUESTION, null);
        screen.findViewById(R.id.submit_button_inside_buttom).performClick();
        StandInRule.waitUntil(() -> false);

        assertTrue(standIn.backend.store.where("questions", o -> o.has("api_token")).isEmpty());
    }

    @Test
    public void theAgeTakenFromTheProfileIsANumber() {
        new UserSessionManager(ApplicationProvider.getApplicationContext()).setSavedUserDOB("1990-01-01");
        AskQuestionDoctorsActivity screen = Robolectric.buildActivity(AskQuestionDoctorsActivity.class).setup().get();

        // Only digits pass, e.g. "35"; any non-digit character in the field fails the check.
        assertTrue(((EditText) screen.findViewById(R.id.et_age)).getText().toString().matches("\\d+"));
    }

    @Test
    public void cancellingLeaveKeepsTheQuestion() throws Exception {
        // The ask screen restores its text from this static, so the back press meets a non-empty
        // question.
        DaktarbhaiConstants.User_Ask_Doctors_Question_Store_Temporary = QUESTION;
        ActivityController<AskQuestionDoctorsActivity> ask = Robolectric.buildActivity(AskQuestionDoctorsActivity.class).setup();
        ask.get().onBackPressed();
        // The back press opens the consent dialog under this tag. Cancel must leave the screen
        // open, and the pause/resume must not wipe the field.
        StandInRule.waitUntil(() -> ask.get().getSupportFragmentManager().findFragmentByTag("#User_Consent_Common_Dialog") != null);
        StandInRule.withText(ask.get().getSupportFragmentManager().findFragmentByTag("#User_Consent_Common_Dialog").getView(), "Cancel").performClick();
        ask.pause().resume();

        assertEquals(QUESTION, ((EditText) ask.get().findViewById(R.id.edt_question)).getText().toString());
    }

    @Test
    public void aQuestionBeingEditedKeepsItsTextOverAPause() throws Exception {
        // Puts the ask screen in edit mode for question 101, whose text is then fetched from the
        // backend.
        DaktarbhaiConstants.Transaction_Edit_To_MyQuestion = true;
        DaktarbhaiConstants.Transaction_MyQuestion_To_Edit_Description = false;
        DaktarbhaiConstants.QUESTION_ID = "101";
        ActivityController<AskQuestionDoctorsActivity> edit = Robolectric.buildActivity(AskQuestionDoctorsActivity.class).setup();
        EditText text = edit.get().findViewById(R.id.edt_question);
        StandInRule.waitUntil(() -> text.length() > 0);
        edit.pause().resume();

        assertTrue(text.getText().toString().startsWith("I have had an itchy"));
    }

    @Test
    public void choosingATopicFiltersTheLatestList() throws Exception {
        ActivityController<TorreMexActivity> home = Robolectric.buildActivity(TorreMexActivity.class).setup();
        RecyclerView latest = home.get().findViewById(R.id.recycler_view_latest);
        StandInRule.waitUntil(() -> latest.getAdapter().getItemCount() == 3);
        // The user reads an answer from the latest list first, then filters.
        StandInRule.row(latest, 0).performClick();
        assertEquals(AnswerDetailsActivity.class.getName(), shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
        shadowOf(home.get()).clickMenuItem(R.id.action_filter);
        // Pausing the home mirrors the user leaving it for the filter screen; resume later is what
        // reloads the list.
        home.pause();

        // The helper builds the activity the home started, here the topic filter.
        FilterQuestionTopicsActivity screen = StandInRule.next(home.get(), FilterQuestionTopicsActivity.class);
        RecyclerView topics = screen.findViewById(R.id.topic_list);
        StandInRule.waitUntil(() -> topics.getAdapter() != null);
        // Topic row 1 is Heart with id "2". Choosing it stores both in the statics the home reads
        // and finishes the filter screen.
        StandInRule.row(topics, 1).performClick();

        assertEquals("2", DaktarbhaiConstants.Question_Topic_Id_Latest);
        assertEquals("Heart", DaktarbhaiConstants.Question_Topic_Filter_Name_Latest);
        assertTrue(screen.isFinishing());
        home.resume();
        // Only one seeded question carries the Heart topic.
        StandInRule.waitUntil(() -> latest.getAdapter().getItemCount() == 1);

        assertEquals(1, latest.getAdapter().getItemCount());
        LorreMexContent shown = ((DoctorQuestionAdapter) latest.getAdapter()).getItem(0);
        assertEquals("Heart", shown.getTopics().get(0).getTitle());
    }

    @Test
    public void aQuestionOfSixHundredCharactersCanBeSubmitted() {
        // An empty "Value" extra starts the screen with no text.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TypeQueryActivity.class).putExtra("Value", "");
        TypeQueryActivity screen = Robolectric.buildActivity(TypeQueryActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.edit_text_type_query)).setText(QUESTION.repeat(10));

        assertTrue(screen.findViewById(R.id.btnTypeQuerySubmit).isEnabled());
    }

    @Test
    public void aSubscriberIsLetIntoAsking() throws Exception {
        // Marks the user as subscribed on the backend's user record.
        standIn.user.addProperty("is_subscribed", true);
        MyQuestionsActivity screen = Robolectric.buildActivity(MyQuestionsActivity.class).setup().get();
        screen.findViewById(R.id.fabMyQuestion).performClick();
        StandInRule.waitUntil(() -> false);

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AskQuestionDoctorsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aUserWithoutSubscriptionIsNotLetIntoAsking() throws Exception {
        MyQuestionsActivity screen = Robolectric.buildActivity(MyQuestionsActivity.class).setup().get();
        screen.findViewById(R.id.fabMyQuestion).performClick();
        StandInRule.waitUntil(() -> false);

        Intent next = shadowOf(screen).getNextStartedActivity();
        // Passes whether no activity was started or one other than the ask screen was.
        assertTrue(next == null || !AskQuestionDoctorsActivity.class.getName().equals(next.getComponent().getClassName()));
    }

    /** Asks from a fresh ask screen: the text, the topic at the position in the topic sheet, the send. */
    private void askThroughTopicSheet(String text, int topic) throws Exception {
        // Counting first makes the final check hold on the second call, when one question is
        // already stored.
        int before = standIn.backend.store.where("questions", o -> o.has("api_token")).size();
        AskQuestionDoctorsActivity screen = fillQuestion(text, null);
        screen.findViewById(R.id.tvQuestionTopics).performClick();
        // The sheet fragment is found by tag and its view is created after the click, so both are
        // awaited.
        StandInRule.waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("#lorreMexTopicBottomSheetDialog") != null
                && screen.getSupportFragmentManager().findFragmentByTag("#lorreMexTopicBottomSheetDialog").getView() != null);
        ListView sheet = screen.getSupportFragmentManager().findFragmentByTag("#lorreMexTopicBottomSheetDialog").getView().findViewById(R.id.topic_sheet_list);
        // The row is built straight from the adapter at the given position, and its name view is
        // clicked to choose that topic.
        sheet.getAdapter().getView(topic, null, sheet).findViewById(R.id.post_add_item_name).performClick();
        screen.findViewById(R.id.submit_button_inside_buttom).performClick();
        // The screen finishing is taken as the sign that the question was sent.
        StandInRule.waitUntil(() -> screen.isFinishing());

        assertEquals(before + 1, standIn.backend.store.where("questions", o -> o.has("api_token")).size());
    }

    private AskQuestionDoctorsActivity fillQuestion(String text, String topic) {
        AskQuestionDoctorsActivity screen = Robolectric.buildActivity(AskQuestionDoctorsActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edt_question)).setText(text);
        if (topic != null) ((TextView) screen.findViewById(R.id.tvQuestionTopics)).setText(topic);
        ((EditText) screen.findViewById(R.id.et_age)).setText("30");
        return screen;
    }
}
