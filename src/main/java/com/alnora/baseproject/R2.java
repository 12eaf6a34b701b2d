package com.alnora.baseproject;

/**
 * ButterKnife's R2: the ids bound through @BindView, as compile-time constants equal to R's.
 */
public final class R2 {
    private R2() {
    }

    public static final class id {
        private id() {
        }

        public static final int recyclerView = R.id.recyclerView;
        public static final int swipeRefreshLayout = R.id.swipeRefreshLayout;
    }
}
