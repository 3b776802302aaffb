/*
 * An item that, when its handler runs, opens an ImagesForm for the owning form. For a
 * DeviceConfigForm it first sets that form's profile as AppState's current handler, before the
 * ImagesForm is shown.
 */
package com.beltatro.gsmcrs.midlet;

import com.beltatro.gsmcrs.AppState;

/**
 * The icon button of the configuration forms: opens the icon choice.
 */
final class OwnerEditItem extends com.a.a.ad implements com.a.a.c.c {
    private final BaseScreen form;

    public OwnerEditItem(BaseScreen form) {
        this.form = form;

        v(1);
        w(3);
        a_7().c(null);

        a(this);
    }

    public final void a(com.a.a.c.b event) {
        if (form instanceof DeviceConfigForm) {
            AppState.getInstance().setCurrentHandler(DeviceConfigForm.getProfile((DeviceConfigForm) form));
        }
        GSMCRSMidlet.showScreen(new ImagesForm(form), false);
    }
}
