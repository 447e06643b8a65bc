/*
 * Screenplay task that prints "Text sent: " plus the given text to standard output, routing a null
 * text to LogSupport.log instead.
 */
package chiper.ecommerce.task;

import com.sun.activation.registries.LogSupport;

import net.serenitybdd.screenplay.Actor;
import net.serenitybdd.screenplay.Task;
import net.serenitybdd.screenplay.Tasks;

public class PrintEcommerceText implements Task {

    private final String text;

    public PrintEcommerceText(String text) {
        this.text = text;
    }

    @Override
    public void performAs(Actor actor) {
        if (this.text == null) {
            LogSupport.log("Text sent: " + this.text);
        } else {
            System.out.println("Text sent: " + this.text);
        }
    }

    /**
     * Builds the task through Tasks.instrumented so Serenity can record it as a step.
     */
    public static PrintEcommerceText setText(String text) {
        return Tasks.instrumented(PrintEcommerceText.class, text);
    }
}
