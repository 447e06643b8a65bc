/*
 * Handles a failed deserialization: the constructor adds the message and the stack trace, one
 * frame per line, to the Serenity report as evidence. It then throws IllegalArgumentException with
 * the original message, so construction never completes.
 */
package chiper.api.exceptions;

import java.util.Arrays;
import java.util.stream.Collectors;

import net.serenitybdd.core.Serenity;

public class DeserializeException extends Exception {

    public DeserializeException(Exception ex) {
        String stackTraceExceptionList = Arrays.stream(ex.getStackTrace()).map(s -> s.toString() + "\n").collect(Collectors.joining());
        Serenity.recordReportData().asEvidence().withTitle("Fail: Deserialization failed due to fields added or removed in response from the endpoint => " + ex.getMessage()).andContents(ex.getMessage() + "\n\n" + stackTraceExceptionList);
        throw new IllegalArgumentException(ex.getMessage());
    }
}
