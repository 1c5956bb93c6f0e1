package testresult;

/**
 * One result of a pathology test report, as DaktarbhaiConstants.testResultList holds them for
 * the report details screen. No file of the app reads a field of it, and the screen that fills
 * the list is not in the sources, so it has no members.
 */
public class TestResult {
}
