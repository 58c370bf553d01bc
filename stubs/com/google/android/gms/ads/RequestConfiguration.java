// Stand-in for the ads SDK's RequestConfiguration: the content rating and the child-directed tag.
package com.google.android.gms.ads;

public final class RequestConfiguration {
    public static final String MAX_AD_CONTENT_RATING_G = "G";
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE = 1;

    public final String maxAdContentRating;
    /** -1 unspecified. */
    public final int tagForChildDirectedTreatment;

    RequestConfiguration(final String maxAdContentRating, final int tagForChildDirectedTreatment) {
        this.maxAdContentRating = maxAdContentRating;
        this.tagForChildDirectedTreatment = tagForChildDirectedTreatment;
    }

    public Builder toBuilder() {
        return new Builder().setMaxAdContentRating(maxAdContentRating)
                .setTagForChildDirectedTreatment(tagForChildDirectedTreatment);
    }

    public static final class Builder {
        private String maxAdContentRating = "";
        private int tagForChildDirectedTreatment = -1;

        public Builder setMaxAdContentRating(final String rating) {
            // Takes any string, while the SDK keeps the old value and logs a warning for a rating
            // outside its own constants.
            this.maxAdContentRating = rating;
            return this;
        }

        public Builder setTagForChildDirectedTreatment(final int tag) {
            this.tagForChildDirectedTreatment = tag;
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(maxAdContentRating, tagForChildDirectedTreatment);
        }
    }
}
