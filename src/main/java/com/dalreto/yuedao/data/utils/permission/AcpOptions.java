/*
 * Carries one Acp request: filled through the Builder, read by Acp.request (which permissions) and
 * by AcpActivity (whether and how to show a refusal). The getters are package-private, so only the
 * permission classes read the settings, and outside callers can only build. By default there are
 * no permissions, the refusal dialog and its cancel button are on, and there is no message.
 */
package com.dalreto.yuedao.data.utils.permission;

/**
 * What one Acp request asks for, and how a refusal is shown. Built with {@link Builder}.
 */
public class AcpOptions {

    private final String[] permissions;
    private final boolean deniedDialogState;
    private final boolean closeBtnState;
    private final String deniedMessage;

    private AcpOptions(Builder builder) {
        // The array reference is kept as given, not copied, so changing that array after build
        // changes the request.
        permissions = builder.permissions;
        deniedDialogState = builder.deniedDialogState;
        closeBtnState = builder.closeBtnState;
        deniedMessage = builder.deniedMessage;
    }

    String[] getPermissions() {
        return permissions;
    }

    boolean isDeniedDialogState() {
        return deniedDialogState;
    }

    boolean isCloseBtnState() {
        return closeBtnState;
    }

    String getDeniedMessage() {
        return deniedMessage;
    }

    public static class Builder {
        /**
         * Empty rather than null, so Acp.request loops over nothing and answers onGranted when no
         * permissions were set.
         */
        private String[] permissions = new String[0];
        private boolean deniedDialogState = true;
        private boolean closeBtnState = true;
        /**
         * Stays null unless setDeniedMessage is called, and goes to the dialog as it is.
         */
        private String deniedMessage;

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        /**
         * true: after a refusal a dialog shows the denied message with a button to the app's
         * settings page; false: the refusal goes straight to onDenied.
         */
        public Builder setDeniedDialogState(boolean deniedDialogState) {
            this.deniedDialogState = deniedDialogState;
            return this;
        }

        /**
         * Whether that dialog also has a cancel button; back still closes it either way.
         */
        public Builder setCloseBtnState(boolean closeBtnState) {
            this.closeBtnState = closeBtnState;
            return this;
        }

        /**
         * Read only when the refusal dialog is on.
         */
        public Builder setDeniedMessage(String deniedMessage) {
            this.deniedMessage = deniedMessage;
            return this;
        }

        /**
         * Each build copies the builder's current values, so one Builder can produce several
         * options objects.
         */
        public AcpOptions build() {
            return new AcpOptions(this);
        }
    }
}
