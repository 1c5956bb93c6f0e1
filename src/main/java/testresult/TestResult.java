package testresult;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One result of a pathology test report, as DaktarbhaiConstants.testResultList holds them for
 * the report details screen, which approves the report by the first result's id.
 */
public class TestResult {

    @Expose
    @SerializedName("id")
    private int id;

    public int getId() {
        return id;
    }
}
