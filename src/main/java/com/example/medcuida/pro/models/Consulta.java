package com.example.medcuida.pro.models;

/**
 * Uma consulta da coleção "consultas". O campo medicos pode vir como String (um id) ou como
 * lista de ids, conforme a app do paciente que a gravou.
 */
public class Consulta {
    private String id;
    private String pacienteId;
    private String pacienteNome;
    private String data;
    private String hora;
    private String status;
    private String type;
    private String medicoId;
    private Object medicos;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }

    public String getPacienteId() { return pacienteId; }

    public String getPacienteNome() { return pacienteNome; }
    public void setPacienteNome(String pacienteNome) { this.pacienteNome = pacienteNome; }

    public String getData() { return data; }

    public String getHora() { return hora; }

    public String getStatus() { return status; }

    public String getType() { return type; }

    public String getMedicoId() { return medicoId; }

    public Object getMedicos() { return medicos; }
}
