/*
 * Records a failed deserialization as Serenity report evidence, then stops with an
 * IllegalArgumentException.
 */
package chiper.ecommerce.exceptions;

import java.util.Arrays;
import java.util.stream.Collectors;

import net.serenitybdd.core.Serenity;

public class TestUnrecognizedPropertyException extends Exception {
    public TestUnrecognizedPropertyException(Exception ex) {
        // Each stack frame gets its own trailing newline, so the evidence shows one frame per
        // line.
        var stackTraceExceptionList = Arrays.stream(ex.getStackTrace()).map(s -> s.toString() + "\n").collect(Collectors.joining());
        Serenity.recordReportData().asEvidence().withTitle("Fail: Deserialization failed due to fields added or removed in response from the endpoint => " + ex.getMessage()).andContents(ex.getMessage()+ "\n\n" + stackTraceExceptionList);
        // Construction never completes normally; callers get this exception carrying only the
        // wrapped message.
        throw new IllegalArgumentException(ex.getMessage());
    }
}
