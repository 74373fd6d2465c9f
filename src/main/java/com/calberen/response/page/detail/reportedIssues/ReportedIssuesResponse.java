/*
 * Carries a header title and the list of ImageBullet entries for the reported-issues section.
 * Jackson fills both from the known_issues keys, and the object travels between Android components
 * as a Parcelable.
 */
package com.calberen.response.page.detail.reportedIssues;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

public class ReportedIssuesResponse implements Parcelable
{

    @JsonProperty("known_issues_header")
    private String headerTitle;
    @JsonProperty("known_issues")
    private ArrayList<ImageBullet> reportedIssues;


    public ReportedIssuesResponse()
    {

    }

    public static final Creator CREATOR = new Creator()
    {
        public ReportedIssuesResponse createFromParcel(Parcel source)
        {
            return new ReportedIssuesResponse(source);
        }

        public ReportedIssuesResponse[] newArray(int size)
        {
            return new ReportedIssuesResponse[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The header goes before the list, and the Parcel constructor reads them in this same
        // order.
        dest.writeString(headerTitle);
        dest.writeTypedList(reportedIssues);
    }

    public ReportedIssuesResponse(Parcel parcel)
    {
        headerTitle=parcel.readString();
        // The list is created first because readTypedList fills an existing list rather than
        // returning one. Entries are rebuilt with ImageBullet.CREATOR, so a list written as null
        // comes back empty rather than null.
        reportedIssues = new ArrayList<>();
        parcel.readTypedList(reportedIssues, ImageBullet.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public ArrayList<ImageBullet> getReportedIssues() {
        return reportedIssues;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public void setReportedIssues(ArrayList<ImageBullet> reportedIssues) {
        this.reportedIssues = reportedIssues;
    }
}
