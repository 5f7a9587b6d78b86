/*
 * Groups a home tab's content: one SlideViewModel banner on top and a list of ViewModel rows as
 * the body; both start null.
 */
package com.ixsatro.chatball.model;

import java.util.List;

public class HomeTabViewModel {
    private SlideViewModel banner;
    private List<ViewModel> body;

    public SlideViewModel getBanner() {
        return banner;
    }

    public void setBanner(SlideViewModel banner) {
        this.banner = banner;
    }

    public List<ViewModel> getBody() {
        return body;
    }

    public void setBody(List<ViewModel> body) {
        this.body = body;
    }

}
