/*
 * Holds one course entry whose eight fields are reused for other data through alias setters. The
 * plain accessors read and write the fields directly. Each short alias method at the end forwards
 * to one of them, so once an alias has run, a field's name no longer tells what it holds.
 */
package com.ellatro.doit.model;

public class Course
{
    private String title;
    private String coverUrl;
    private String summary;
    private String teacher;
    private double price;
    private String startTime;
    /**
     * endTime has no getter, so values from setEndTime or setInputTime cannot be read back through
     * this class.
     */
    private String endTime;
    private int studentCount;
    
    public String getTitle()
    {
        return title;
    }
    
    public void setTitle(String title)
    {
        this.title = title;
    }
    
    public String getCoverUrl()
    {
        return coverUrl;
    }
    
    public void setCoverUrl(String coverUrl)
    {
        this.coverUrl = coverUrl;
    }
    
    public String getSummary()
    {
        return summary;
    }
    
    public void setSummary(String summary)
    {
        this.summary = summary;
    }
    
    public String getTeacher()
    {
        return teacher;
    }
    
    public void setTeacher(String teacher)
    {
        this.teacher = teacher;
    }
    
    public double getPrice()
    {
        return price;
    }
    
    public void setPrice(double price)
    {
        this.price = price;
    }
    
    public String getStartTime()
    {
        return startTime;
    }
    
    public void setStartTime(String startTime)
    {
        this.startTime = startTime;
    }
    
    public void setEndTime(String endTime)
    {
        this.endTime = endTime;
    }
    
    public int getStudentCount()
    {
        return studentCount;
    }
    
    public void setStudentCount(int studentCount)
    {
        this.studentCount = studentCount;
    }

    // The other fillers' names (home/CollegeDataCallback, CollegeDataCallback) for the fields
    // above as OneClassAllCallback fills them: title = cid, coverUrl = video id, teacher = shown
    // title, startTime = "name|desc", summary = image url, studentCount = is_vip.
    private String cid;
    /**
     * Writes cid and also title, so getTitle returns the cid until setTitle runs. A later setCid
     * overwrites the title again.
     */
    public void setCid(String cid) { this.cid = cid; this.title = cid; }
    public String getCid() { return cid; }
    /**
     * setId and setVideoId both write coverUrl, so the last call wins; getVid reads that same
     * field back.
     */
    public void setId(String id) { setCoverUrl(id); }
    public void setVideoId(String videoId) { setCoverUrl(videoId); }
    public String getVid() { return getCoverUrl(); }
    public void setClassTitle(String classTitle) { setTeacher(classTitle); }
    public void setDesc(String desc) { setStartTime(desc); }
    public void setInputTime(String inputTime) { setEndTime(inputTime); }
    public void setPrize(double prize) { setPrice(prize); }
    public void setThumb(String thumb) { setSummary(thumb); }
    /**
     * setVip and setIsVip are interchangeable; both store the value unchanged in studentCount.
     */
    public void setVip(int vip) { setStudentCount(vip); }
    public void setIsVip(int vip) { setStudentCount(vip); }
}
