/*
 * Keeps a ComponentContext as service and hands its appContext to the base class.
 */
package app.measure;

public class AppComponent extends ComponentBase2 {
    public final ComponentContext service;

    public AppComponent(ComponentContext componentContext) {
        super(componentContext.appContext);
        this.service = componentContext;
    }
}
