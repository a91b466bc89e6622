package nk.bluefrog.mbk.helper;

/**
 * Holds static text tables for messages. Nothing here is instantiated or computed, so every entry
 * is fixed when the class loads.
 */
public class MBKLabels {

    /**
     * Both rows hold 15 messages, indexed 0 to 14. Adding a message to one row without the other
     * breaks the index pairing, and the shorter row throws ArrayIndexOutOfBoundsException. The
     * array is public and not final, so any caller can replace or edit entries. The English entry
     * at index 14 ends in "of " with a trailing space; its Telugu pair does not.
     */
    public static class GprsAlerts
    {
        // First row English, second row Telugu; the same index gives the same message.
        public static  String [][] gprsAlerts = {{"Please Wait! Data Downloading...","Please Wait! Data is Processing",
                                                  "Downloading Problem","Please wait! Data is Saving",
                                                    "Data downloaded successfully.","Problem in downloading string.",
                                                        "Client Protocol Exception","URL not found",
                                                            "No Network Available", "Wrong Fornmate",
                                                                "Please Wait..!","Saving data to database",
                "This SHG approval is not updated.Please Update.",
                "Your balance is not tallying with our records.  Please contact your DRP(IT) with the SHG details.",
                "You Successfully Downloaded base information of "},
                    {
                            " దయచేసి వేచి ఉండండి .. డేటా  డౌన్‌లోడ్ అవుతున్నది...",
                            "దయచేసి వేచి ఉండండి... డేట ప్రోసెస్ అవుతుంది",
                            "డౌన్లోడ్ సమస్య",
                            "దయచేసి వేచి ఉండండి .. డేటా సేవ్ అవుతున్నది.",
                            "డేట విజయవంతముగా డౌన్‌లోడ్ అయినది.",
                            " డౌన్‌లోడింగ్ స్ట్రింగ్ లొ  ప్రాబ్లమ్"
                    ," క్లైంట్ ప్రోటొకాల్ ఎక్సెప్షన్",
                            "  URL లేదు" ," నెట్‌వర్క్ లేదు"
                    ," రాంగ్ ఫార్న్‌మేట్","దయచేసి వేచి ఉండండి..!",
                            "డాటా  డేటబేస్ లొ  సేవ్  చేయబడుచున్నది.","ఈ సంఘం అఘీకరించ బడలేదు దతచేసి మార్చుకోండి .",
                            "మీ బ్యాలెన్సు మా రికార్డులతో సరిగా జమకావటములేదు. దయచేసి మీ జిల్లా డి.అర్.పి (ఐ. టి) కు సంఘ వివరాలు తెలుపగలరు."
                    ,"మీరు విజయవంతంగా సమాచారం డౌన్లోడ్ పూర్తయింది"}
            };

    }
}
