package videocall;

/**
 * An instant video call request as the server answers it: the request id, the doctor, and the
 * channel and token that the call joins with.
 */
public class VideoCallInfo {
    private int id;
    private int doctorId;
    private int doctorUserId;
    private String doctorName;
    private String videoCallChannel;
    private String videoCallToken;
    private String requestDate;
    private String appId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDoctorId(int doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctorUserId(int doctorUserId) {
        this.doctorUserId = doctorUserId;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setVideoCallChannel(String videoCallChannel) {
        this.videoCallChannel = videoCallChannel;
    }

    public void setVideoCallToken(String videoCallToken) {
        this.videoCallToken = videoCallToken;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
