/*
 * Click listener with two modes chosen by the constructor. Kind 0 resolves an onClick handler by
 * name: on the first click it walks the view's context chain, unwrapping ContextWrapper base
 * contexts, until it finds a public method with that name taking a View. It caches that Method in
 * method and its owner in context, and invokes it on this click and all later ones. Kind 1 holds a
 * ResetDialogHandler, a Uri and a LinearLayout, and on each click shows a delete confirmation
 * dialog whose buttons and cancel are handled by listeners that are given this object.
 */
package app.ui.dialogs;

import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import app.camera2.CancelListener;
import app.camera2.DeleteClickListener3;
import app.camera2.ResetDialogHandler;

import com.google.firebase.sessions.pbPb.CameraTaskStrings;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import lw.brivirio.mcpro24fps.R;

public final class ClickHandler implements View.OnClickListener {
    public final Object view;
    public final Object name;
    public final int kind;

    /**
     * In kind 0 this is the resolved Method, null until the first click finds it. In kind 1 it
     * holds the ResetDialogHandler.
     */
    public Object method;
    /**
     * In kind 0 this is the receiver the cached Method is invoked on. In kind 1 it is the context
     * passed to the constructor.
     */
    public Context context;

    public ClickHandler(View view, String name) {
        kind = 0;
        this.view = view;
        this.name = name;
    }

    public ClickHandler(ResetDialogHandler handler, Context context, Uri uriDrawer, LinearLayout pdrawer) {
        kind = 1;
        method = handler;
        this.context = context;
        view = uriDrawer;
        name = pdrawer;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0 -> {
                if (method == null) {
                    View view = (View) this.view;
                    String name = (String) this.name;

                    // Find target
                    Context target = view.getContext();
                    while (target != null) {
                        try {
                            // Restricted contexts are skipped and the search moves on to their
                            // base context.
                            if (!target.isRestricted()) {
                                // getMethod finds only public methods, inherited ones included,
                                // and throws NoSuchMethodException when there is no match.
                                final Method method = target.getClass().getMethod(name, View.class);
                                if (method != null) {
                                    this.method = method;
                                    context = target;
                                    break;
                                }
                            }
                        } catch (NoSuchMethodException e) {
                            // Failed to find method, keep searching up the hierarchy.
                        }

                        // Each pass strips one wrapper layer, so a handler declared on an Activity
                        // is still found when the view's context is a theme wrapper around it.
                        if (target instanceof ContextWrapper) {
                            target = ((ContextWrapper)target).getBaseContext();
                        } else {
                            // Can't search up the hierarchy, null out so we exit cleanly.
                            target = null;
                        }
                    }

                    // Reached only when no context in the chain declares the method. The message
                    // names the view's class and, if the view has an id, its resource entry name.
                    if (method == null) {
                        final int id = view.getId();
                        final String idText = id == View.NO_ID ? "" : " with id '"
                                + view.getContext().getResources().getResourceEntryName(id) + "'";
                        throw new IllegalStateException("Could not find method " + name
                                + CameraTaskStrings.ON_CLICK_METHOD_NOT_FOUND_MIDDLE + view.getClass() + idText);
                    }
                }

                // Both reflection failures are rethrown as IllegalStateException with the cause
                // attached. An exception thrown inside the handler itself arrives wrapped in
                // InvocationTargetException.
                try {
                    ((Method) method).invoke(context, v);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("Could not execute non-"
                            + "public method for android:onClick", e);
                } catch (InvocationTargetException e) {
                    throw new IllegalStateException("Could not execute "
                            + "method for android:onClick", e);
                }
            }
            default -> {
                // The dialog is built on the context reached through the handler's parent
                // activity, not on the context field.
                AlertDialogBuilder builder = new AlertDialogBuilder(((ResetDialogHandler) method).parent.activity.context);
                builder.setTitle(R.string.m_file_delete_question_title);
                builder.setMessage(R.string.m_file_delete_question_message);

                // Each listener receives this handler, which carries the Uri and layout, plus a
                // kind code: 1 for the delete button and 0 for the no button.
                builder.setPositiveButton(R.string.m_delete, new DeleteClickListener3(this, 1));
                builder.setNegativeButton(R.string.m_no, new DeleteClickListener3(this, 0));
                builder.setOnCancelListener(new CancelListener(this, 2));

                builder.setIcon(android.R.drawable.ic_dialog_alert);
                builder.show();
            }
        }
    }
}
