/*
 * Holds one event record whose eleven fields also carry video or meeting data through alias
 * setters. Plain accessors read and write each field, and the alias methods at the end forward to
 * them. Several aliases share one field, so the order of calls decides what a getter returns.
 * getCid reads eventId, the field setId writes.
 */
package com.ellatro.doit.model;

public class EventInfo
{
    private String eventId;
    private String title;
    private String startDate;
    private String endDate;
    private double fee;
    private String imageUrl;
    /**
     * detailUrl has a setter but no getter, so values from setDetailUrl or setVideoUrl cannot be
     * read back through this class.
     */
    private String detailUrl;
    private String organizer;
    private String status;
    private String place;
    private int capacity;
    
    public String getEventId()
    {
        return eventId;
    }
    
    public void setEventId(String eventId)
    {
        this.eventId = eventId;
    }
    
    public String getTitle()
    {
        return title;
    }
    
    public void setTitle(String title)
    {
        this.title = title;
    }
    
    public String getStartDate()
    {
        return startDate;
    }
    
    public void setStartDate(String startDate)
    {
        this.startDate = startDate;
    }
    
    public String getEndDate()
    {
        return endDate;
    }
    
    public void setEndDate(String endDate)
    {
        this.endDate = endDate;
    }
    
    public double getFee()
    {
        return fee;
    }
    
    public void setFee(double fee)
    {
        this.fee = fee;
    }
    
    public String getImageUrl()
    {
        return imageUrl;
    }
    
    public void setImageUrl(String imageUrl)
    {
        this.imageUrl = imageUrl;
    }
    
    public void setDetailUrl(String detailUrl)
    {
        this.detailUrl = detailUrl;
    }
    
    public String getOrganizer()
    {
        return organizer;
    }
    
    public void setOrganizer(String organizer)
    {
        this.organizer = organizer;
    }
    
    public String getStatus()
    {
        return status;
    }
    
    public void setStatus(String status)
    {
        this.status = status;
    }
    
    public String getPlace()
    {
        return place;
    }
    
    public void setPlace(String place)
    {
        this.place = place;
    }
    
    public int getCapacity()
    {
        return capacity;
    }
    
    public void setCapacity(int capacity)
    {
        this.capacity = capacity;
    }

    // The other fillers' names for the fields above as HomeDataCallback fills them: eventId = cid,
    // title = video id, startDate = shown title, endDate = speaker, status = desc, detailUrl = video
    // url, organizer = input time, imageUrl = thumb, fee = prize, capacity = is_vip.
    public String getCid() { return getEventId(); }
    public void setId(String id) { setEventId(id); }
    // A meeting's name: CollegeAdapter shows startDate, CollegeActivity passes getTitle() on as its title.
    public void setCatName(String catName) { startDate = catName; title = catName; }
    public void setClassTitle(String classTitle) { setStartDate(classTitle); }
    /**
     * setVideoId and setCatName both write title, so whichever runs last decides what getTitle
     * returns.
     */
    public void setVideoId(String videoId) { setTitle(videoId); }
    public void setSpeakerName(String speakerName) { setEndDate(speakerName); }
    public void setDescription(String description) { setStatus(description); }
    public void setVideoUrl(String videoUrl) { setDetailUrl(videoUrl); }
    public void setInputTime(String inputTime) { setOrganizer(inputTime); }
    public void setThumb(String thumb) { setImageUrl(thumb); }
    public void setPrize(double prize) { setFee(prize); }
    /**
     * vip is stored unchanged in capacity, so getCapacity returns the is_vip value after this
     * call.
     */
    public void setVip(int vip) { setCapacity(vip); }
}
