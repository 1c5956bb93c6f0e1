/*
 * Plain data holder for one doctor's listing details: no field has an initializer, so each stays
 * null until its setter runs, and each getter returns the stored field unchanged.
 */
package doctor;

/**
 * A doctor as the doctor lists show it, filled from the raw JSON of the general-doctors list.
 */
public class DoctorSummary {
    /**
     * Boxed, so it reads null until setDoctorId runs; setDoctorId takes a primitive int, which is
     * autoboxed on assignment.
     */
    private Integer id;
    private String name;
    private String qualification;
    private String designation;
    private String specialities;
    private String gender;
    private String mobile;
    private String image;
    /**
     * Boxed like id, so a doctor never given a status reads null here; setLive stores its int
     * argument autoboxed.
     */
    private Integer liveStatus;

    public Integer getId() {
        return id;
    }

    public void setDoctorId(int doctorId) {
        this.id = doctorId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQualification() {
        return qualification;
    }

    public void setQualification(String qualification) {
        this.qualification = qualification;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getSpecialities() {
        return specialities;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Integer getLiveStatus() {
        return liveStatus;
    }

    public void setLive(int live) {
        this.liveStatus = live;
    }
}
